/*
 * Holds a flags constant of 0 and creates the "WorkConstraintsTracker" tag when the class loads.
 * startConstraintsTracking null-checks the controllers, scope and listener, then launches a
 * ConstraintsTrackingRoutine in a scope built from backgroundScope and returns the launched job.
 */
package unnamed;

public abstract class WorkConstraintsTrackerKt {
    public static final int flags;
    static {
        flags = 0;
        Logger3.createTag("WorkConstraintsTracker");
    }

    public static final LaunchedJob startConstraintsTracking(WorkProcessor controllers, NetworkJob networkJob, ir backgroundScope, ConstraintsCallback listener) {
        controllers.getClass();
        backgroundScope.getClass();
        listener.getClass();
        return CoroutineUtilsKt.launch(CoroutineHelpersKt.createScope(backgroundScope), null, null, new ConstraintsTrackingRoutine(controllers, networkJob, listener, null, (byte) 8), 3);
    }
}
