/*
 * initialSlide is a one-element array shared with the PreloadTask that opens the sheet, so the
 * flag that task clears is seen here.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderPopupActivity;

/** The bottom sheet popup: sliding dims the space above it, hiding it (after it opened) closes the popup. */
public final class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final MiniFolderPopupActivity activity;
    public final boolean[] initialSlide;
    public final View topView;

    public SheetCallback(MiniFolderPopupActivity activity, boolean[] initialSlide, View topView) {
        this.activity = activity;
        this.initialSlide = initialSlide;
        this.topView = topView;
    }

    @Override
    public void onStateChanged(View sheet, int newState) {
        // While the flag is still set, a hidden state belongs to the sheet's start and is ignored.
        if (newState == BottomSheetBehavior.STATE_HIDDEN && !initialSlide[0]) activity.saveNameAndClose();
    }

    @Override
    public void onSlide(View sheet, float slideOffset) {
        // The offset is clamped to 0..1, so the top view's alpha stays between 0 and 0.1; for
        // example, an offset of 0.5 gives 0.05.
        if (topView != null) topView.setAlpha(0.1f * Math.max(0f, Math.min(1f, slideOffset)));
    }
}
