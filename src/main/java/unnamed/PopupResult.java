package unnamed;

/** Stand-in for the popup result that WorkTask case 9 delivers. */
public final class PopupResult {
}
