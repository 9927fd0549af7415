package unnamed;

/** Stand-in for the lock that WorkTask case 15 notifies once an image is written. */
public final class FutureUtils {
    public static final Object LOCK = new Object();
}
