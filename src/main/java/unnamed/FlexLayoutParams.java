/*
 * Margin layout params that add anchor id, weight, expanded and gravity fields. Each constructor
 * only delegates to the matching MarginLayoutParams constructor, so the added fields start at 0 or
 * false.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class FlexLayoutParams extends ViewGroup.MarginLayoutParams {
    public int anchorId;
    public float weight;
    public boolean expanded;
    public int gravity;
    public FlexLayoutParams(int width, int height) {
        super(width, height);
    }

    public FlexLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public FlexLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
