/*
 * Stores the resumed value and re-enters SuspendFunctionHost.runSuspend with this continuation,
 * passing COROUTINE_SUSPENDED through unchanged and wrapping any other result in wj.
 */
package unnamed;

public final class ContinuationImpl extends ContinuationBase {
    public final SuspendFunctionHost outer;
    public int label;
    public Object result;

    public ContinuationImpl(SuspendFunctionHost host, ContinuationBase continuationBase) {
        super(continuationBase);
        this.outer = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit (Integer.MIN_VALUE) of label and keeps its lower bits.
        this.label |= -2147483648;
        Object runSuspend = SuspendFunctionHost.runSuspend(this.outer, this);
        if (runSuspend == pr.COROUTINE_SUSPENDED) {
            return runSuspend;
        }
        return new wj(runSuspend);
    }
}
