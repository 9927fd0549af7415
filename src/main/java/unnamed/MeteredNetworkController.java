/*
 * Constraint controller that treats a job as matching only when its constraints ask for a metered
 * network type; it hands the trackers to the base class.
 */
package unnamed;

public final class MeteredNetworkController extends AbstractFlowProducer {
    static {
        Logger3.setTag("NetworkMeteredCtrlr");
    }

    @Override
    public final boolean matchesNetworkState(NetworkJob job) {
        return job.constraints.networkType == NetworkType.METERED;
    }

    public MeteredNetworkController(ConstraintTracker trackers) {
        super(trackers);
    }
}
