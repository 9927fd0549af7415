package unnamed;

/** Reports a value that must not be missing. */
public final class ErrorReporter {
    /** Throws NullPointerException with the message. */
    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }
}
