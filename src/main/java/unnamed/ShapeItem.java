package unnamed;

/**
 * One folder background shape: its caption and its drawable.
 */
public final class ShapeItem {
    public final String label;
    public final int drawableResId;

    public ShapeItem(String label, int drawableResId) {
        this.label = label;
        this.drawableResId = drawableResId;
    }
}
