package unnamed;

/** A dialog button's action. */
public interface ActionHandler {
    void onAction(ProgressDialog dialog);
}
