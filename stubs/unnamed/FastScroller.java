package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * Stand-in for a RecyclerView fast-scroller library's scroller (no registry serves it): the drag
 * state that ActionDispatcher.onTouchEvent reads and moves.
 */
public class FastScroller {
    public View thumbView, trackView;
    public boolean enabled, dragging;
    public float downX, downY, lastY, dragStartY;
    public int touchSlop, dragStartOffset, thumbOffset, thumbHeight;

    public Rect getBounds() {
        return new Rect(trackView.getLeft(), trackView.getTop(), trackView.getRight(), trackView.getBottom());
    }

    public boolean isTouchInside(View view, float x, float y) {
        return x >= view.getLeft() && x < view.getRight() && y >= view.getTop() && y < view.getBottom();
    }

    public void setThumbOffset(int offset) {
        thumbOffset = offset;
        thumbView.setTranslationY(offset);
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }
}
