package unnamed;

/** Stand-in for the popup result callback that WorkTask case 9 delivers to. */
public interface ResultCallback {
    void onResult(PopupResult result);
}
