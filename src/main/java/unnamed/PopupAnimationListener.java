package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * Places the popover once its size is known: centred over the tapped widget within the screen's
 * edge margin, its bottom at maxBottom but kept between the top and bottom limits, growing from
 * the widget.
 */
public final class PopupAnimationListener implements View.OnLayoutChangeListener {
    public final Rect anchor;
    public final float edgeMargin;
    public final int screenWidth;
    public final float maxBottom;
    public final float topLimit;
    public final int screenHeight;
    public final float bottomLimit;

    public PopupAnimationListener(Rect anchor, float edgeMargin, int screenWidth, float maxBottom, float topLimit, int screenHeight, float bottomLimit) {
        this.anchor = anchor;
        this.edgeMargin = edgeMargin;
        this.screenWidth = screenWidth;
        this.maxBottom = maxBottom;
        this.topLimit = topLimit;
        this.screenHeight = screenHeight;
        this.bottomLimit = bottomLimit;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        int w = view.getWidth();
        int h = view.getHeight();
        float x = Math.max(edgeMargin, Math.min(anchor.centerX() - w / 2f, screenWidth - w - edgeMargin));
        float y = Math.max(topLimit, Math.min(maxBottom - h, screenHeight - bottomLimit - h));
        view.setX(x);
        view.setY(y);
        view.setPivotX(anchor.centerX() - x);
        view.setPivotY(anchor.centerY() - y);
    }
}
