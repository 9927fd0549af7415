/*
 * A singly linked list node pairing a task with the executor meant to run it. Only next is
 * mutable, so nodes are chained after they are created.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class RunnableNode {
    public final Runnable runnable;
    public final Executor executor;
    public RunnableNode next;

    // Shared instance without a task or an executor.
    public static final RunnableNode NO_TASK = new RunnableNode();

    public RunnableNode() {
        this.runnable = null;
        this.executor = null;
    }

    public RunnableNode(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
}
