package unnamed;

/** Shared flag of the futures (FutureFailure reads it). */
public abstract class FutureBase {
    public static boolean initFlag;
}
