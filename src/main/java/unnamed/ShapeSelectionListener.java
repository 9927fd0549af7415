package unnamed;

/**
 * Told which folder shape of a ShapeAdapter in mode 0 the user tapped.
 */
public interface ShapeSelectionListener {
    void onShapeSelected(ShapeItem shape);
}
