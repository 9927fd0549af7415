/*
 * Layout parameters that add an anchor view id and an anchor gravity to the standard margin
 * parameters.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class AnchoredLayoutParams extends ViewGroup.MarginLayoutParams {
    public int anchorGravity;
    public int anchorId;

    public AnchoredLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Only this constructor sets anchorId to -1. The other constructors leave both anchor fields
     * at the Java default of 0.
     */
    public AnchoredLayoutParams(int width, int height) {
        super(width, height);
        this.anchorId = -1;
        this.anchorGravity = 0;
    }

    public AnchoredLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public AnchoredLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}
