/*
 * A cancellation signal thrown to stop collecting a flow early, carrying the collector that asked
 * for the stop as its owner.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowAbortedException extends CancellationException {
    /**
     * Transient, so the owner is dropped if the exception is serialized.
     */
    public final transient Object owner;

    public FlowAbortedException(FlowCollector owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // No stack is captured, which keeps each throw cheap.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
