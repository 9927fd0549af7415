package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Views of one AppListAdapter row; editIndicator and separator may be absent (null). */
public class AppViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon, editIndicator;
    public TextView name, orderNumber;
    public View separator;

    public AppViewHolder(View itemView) {
        super(itemView);
    }
}
