package unnamed;

/**
 * Holds the Throwable that ended a future unsuccessfully.
 */
public final class FutureFailure {
    public final Throwable exception;

    static {
        new FutureFailure(new TaggedException("Failure occurred while trying to finish a future.", (byte) 2));
    }

    public FutureFailure(Throwable th) {
        // Reading this field forces the owning class to be initialized.
        boolean initFlag = FutureBase.initFlag;
        this.exception = th;
    }
}
