/*
 * Holds a suspended call's state: the value or failure it resumes with and a label. On resume it
 * stores the result, sets the label's sign bit and dispatches again with itself.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationBase {
   public Object result;
   public Throwable failure;
   public int label;

   @Override
   public Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return CoroutineIntrinsics.dispatch(null, null, null, this);
   }

   public SuspendingContinuation(ContinuationInterface completion) {
      super(completion);
   }
}
