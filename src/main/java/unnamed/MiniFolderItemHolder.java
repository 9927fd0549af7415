package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The views of one app in the mini folder popup, filled in by MiniFolderAdapter. */
public final class MiniFolderItemHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public ImageView background;
    public TextView label;

    public MiniFolderItemHolder(View itemView) {
        super(itemView);
    }
}
