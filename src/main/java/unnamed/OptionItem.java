package unnamed;

/**
 * One choice of an option list (a shape, a theme or an icon): its caption and the drawable that
 * shows it.
 */
public final class OptionItem {
    public final String label;
    public final int resId;

    public OptionItem(String label, int resId) {
        this.label = label;
        this.resId = resId;
    }
}
