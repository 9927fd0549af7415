package unnamed;

/** Throws the argument and state errors that TapTargetConfig reports. */
public final class LogUtil {
    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
