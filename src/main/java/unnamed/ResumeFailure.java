/*
 * Failure value carrying an exception and a recoverability flag, plus a volatile int whose Unsafe
 * field offset is computed once when the class loads.
 */
package unnamed;

public final class ResumeFailure extends FailureBase {
    public static final long RESUMED_OFFSET;

    // Looked up by name for the offset below.
    private volatile int _resumed$volatile;

    static {
        try {
            RESUMED_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(ResumeFailure.class.getDeclaredField("_resumed$volatile"));
        } catch (Throwable e) {
            // A failed lookup is rethrown unwrapped, so class initialization fails.
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable x) throws T {
        throw (T)x;
    }

    public ResumeFailure(Throwable exception, boolean isRecoverable) {
        super(exception, isRecoverable);
    }
}
