package unnamed;

public interface ConstraintsCallback {
    /**
     * Receives a job together with its current constraints state.
     */
    void onConstraintsChanged(NetworkJob job, ConstraintsState state);
}
