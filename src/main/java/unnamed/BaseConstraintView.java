/*
 * Abstract ConstraintLayout base that implements LayoutContract and sets STABILITY to 0 when the
 * class loads.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintView extends ConstraintLayout implements LayoutContract {
    public static final int STABILITY;

    static {
        STABILITY = 0;
    }

    protected BaseConstraintView() {
        super(null);
    }
}
