/*
 * Maps a descendant view's local bounds into CoordinatorLayout coordinates. getDescendantRect
 * starts from the view's width and height, has accumulateMatrix build the transform by walking up
 * the parents, maps the rect and rounds it back to ints. The Matrix and RectF are cached per
 * thread, so repeated calls on one thread reuse the same objects instead of allocating.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class DescendantRects {
    public static final ThreadLocal matrixCache;
    public static final ThreadLocal rectFCache;
    public static void getDescendantRect(CoordinatorLayout coordinatorLayout, View destination, Rect rect) {
        // The rect is output only: whatever it held is overwritten with the view's local bounds.
        rect.set(0, 0, destination.getWidth(), destination.getHeight());
        ThreadLocal threadLocal = matrixCache;
        Matrix matrix = (Matrix)threadLocal.get();
        if (matrix == null) {
            matrix = new Matrix();
            threadLocal.set(matrix);
        } else {
            // The cached matrix still holds the previous call's transform, so it must be reset
            // before accumulating.
            matrix.reset();
        }
        DescendantRects.accumulateMatrix(coordinatorLayout, destination, matrix);
        ThreadLocal threadLocal2 = rectFCache;
        RectF rectF = (RectF)threadLocal2.get();
        if (rectF == null) {
            rectF = new RectF();
            threadLocal2.set(rectF);
        }
        rectF.set(rect);
        matrix.mapRect(rectF);
        // Adding 0.5 before truncating rounds non-negative coordinates to the nearest int, so 10.6
        // becomes 11.
        rect.set((int)(rectF.left + 0.5f), (int)(rectF.top + 0.5f), (int)(rectF.right + 0.5f), (int)(rectF.bottom + 0.5f));
    }

    /**
     * Recursion reaches the topmost ancestor below coordinatorLayout first. Each level then
     * pre-applies the parent's negative scroll, the view's left/top offset and the view's own
     * matrix. As a result a point in view coordinates passes through its own transform first and
     * the outermost ancestor's last.
     */
    public static void accumulateMatrix(CoordinatorLayout coordinatorLayout, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        // The walk stops at coordinatorLayout or at a parent that is not a View. In the second
        // case the result is relative to the highest View ancestor reached.
        if (parent instanceof View && parent != coordinatorLayout) {
            View view3 = (View)parent;
            DescendantRects.accumulateMatrix(coordinatorLayout, view3, matrix);
            matrix.preTranslate((float)(-view3.getScrollX()), (float)(-view3.getScrollY()));
        }
        matrix.preTranslate((float)view.getLeft(), (float)view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }

    static {
        rectFCache = new ThreadLocal();
        matrixCache = new ThreadLocal();
    }
}
