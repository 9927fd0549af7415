/*
 * Starts a circular reveal of the popup after its first layout, when its size and screen position
 * are known. The listener removes itself, so it runs once.
 */
package unnamed;

import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;

/** Once the popup is laid out, reveals it in a circle from a screen point (-1: its centre). */
public final class CircularRevealListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View root;
    public final int x;
    public final int y;

    public CircularRevealListener(View root, int x, int y) {
        this.root = root;
        this.x = x;
        this.y = y;
    }

    @Override
    public void onGlobalLayout() {
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int[] location = new int[2];
        root.getLocationOnScreen(location);
        // A screen point becomes view-local by subtracting the view's screen origin: x 500 on a
        // view at 100 gives cx 400. A value of -1 picks the centre.
        int cx = x == -1 ? root.getWidth() / 2 : x - location[0];
        int cy = y == -1 ? root.getHeight() / 2 : y - location[1];
        if (root.isAttachedToWindow()) {
            // The view's diagonal as end radius is large enough to cover the whole view from any
            // point inside it.
            ViewAnimationUtils.createCircularReveal(root, cx, cy, 0f, (float) Math.hypot(root.getWidth(), root.getHeight())).start();
        }
    }
}
