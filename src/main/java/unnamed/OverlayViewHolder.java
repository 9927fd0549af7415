/*
 * A TargetViewHolderBase for a given view that adds no members.
 */
package unnamed;

import android.view.View;

public final class OverlayViewHolder extends TargetViewHolderBase {
    public OverlayViewHolder(View view) {
        super(view);
    }
}
