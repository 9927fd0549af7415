package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Callback for an event of a RecyclerView. */
public abstract class RecyclerViewCallback {
    public abstract void onRecyclerViewEvent(RecyclerView parent);
}
