package unnamed;

import android.view.View;

/** The list row holder base of OverlayViewHolder. */
public abstract class TargetViewHolderBase extends RecyclerHolder {
    public TargetViewHolderBase(View view) {
        super(view);
    }
}
