/*
 * Reacts to touch-exploration changes for one of two Material hide-on-scroll behaviors, chosen by
 * the type byte: 0 for the bottom-view behavior and any other value for the general one. When
 * exploration turns on and the behavior's r field equals 1, it calls that behavior's v or w method
 * with the stored view. Turning exploration off does nothing.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final byte type;
    public final ScrollBehavior behavior;
    public final View view;

    /**
     * The byte must match the behavior's actual class. The listener casts by it, and a mismatch
     * throws ClassCastException when the state changes.
     */
    public TouchExplorationListener(ScrollBehavior scrollBehavior, View view, byte b) {
        this.type = b;
        this.behavior = scrollBehavior;
        this.view = view;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        byte b = this.type;
        View view = this.view;
        ScrollBehavior scrollBehavior = this.behavior;
        switch (b) {
            case 0:
                HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior) scrollBehavior;
                // Both conditions are needed: enabled must be true and r must equal 1, otherwise
                // the callback returns without acting.
                if (enabled && hideBottomViewOnScrollBehavior.r == 1) {
                    hideBottomViewOnScrollBehavior.v(view);
                    return;
                }
                return;
            default:
                HideViewOnScrollBehavior hideViewOnScrollBehavior = (HideViewOnScrollBehavior) scrollBehavior;
                if (enabled && hideViewOnScrollBehavior.r == 1) {
                    hideViewOnScrollBehavior.w(view);
                    return;
                }
                return;
        }
    }
}
