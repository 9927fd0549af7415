package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The list row holder base of the dashboard's cards. */
public abstract class RecyclerHolder extends RecyclerView.ViewHolder {

    public RecyclerHolder(View itemView) {
        super(itemView);
    }
}
