/*
 * Listens for finished work executions and, for each one, builds a WorkerWrapperTask from the
 * database, the generation id, the worker list and the processor. The task is handed to the
 * executor, so the follow-up work runs there and not inside the callback.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;
import java.util.concurrent.Executor;

public final class ExecutionListenerTask implements ExecutionListener {
    public final Executor executor;
    public final WorkDatabase workDatabase;
    public final List workers;
    public final WorkProcessor processor;

    public ExecutionListenerTask(Executor executor, WorkDatabase workDatabase, List workers, WorkProcessor processor) {
        this.executor = executor;
        this.workDatabase = workDatabase;
        this.workers = workers;
        this.processor = processor;
    }

    @Override
    public final void onExecuted(WorkGenerationId workGenerationId, boolean z) {
        // The boolean argument is not passed on; only the generation id reaches the new task.
        this.executor.execute(new WorkerWrapperTask(this.workDatabase, workGenerationId, this.workers, this.processor, (byte) 4));
    }
}
