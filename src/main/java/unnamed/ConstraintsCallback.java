/*
 * A callback that receives a WorkSpec together with its new ConstraintsState when constraints
 * change.
 */
package unnamed;

public interface ConstraintsCallback {
    void onConstraintsChanged(androidx.work.impl.model.WorkSpec job, androidx.work.impl.constraints.ConstraintsState state);
}
