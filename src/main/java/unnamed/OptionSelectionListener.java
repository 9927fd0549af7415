package unnamed;

/**
 * Told which item of a ShapeAdapter or ThemeAdapter list the user tapped.
 */
public interface OptionSelectionListener {
    void onBackgroundSelected(OptionItem item);
}
