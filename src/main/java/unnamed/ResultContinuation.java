/*
 * A continuation that, on resume, stores the result, sets the sign bit of label, then calls
 * owner.invoke with null and itself and returns that call's value.
 */
package unnamed;

public final class ResultContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final SuspendFunctionOwner owner;
    public ResultContinuation(SuspendFunctionOwner suspendFunctionOwner, sq continuation) {
        super(continuation);
        this.owner = suspendFunctionOwner;
    }

    @Override
    public final Object resumeWith(Object result) {
        this.result = result;
        // Sets the sign bit to flag a resumed call
        label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
