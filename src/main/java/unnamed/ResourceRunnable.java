/*
 * Lowers the priority of whichever thread runs it before the wrapped work starts, and does not
 * restore it afterwards.
 */
package unnamed;

import android.os.Process;

/** Runs the wrapped runnable at background thread priority. */
public final class ResourceRunnable implements Runnable {
    public final Runnable runnable;

    public ResourceRunnable(Runnable runnable, byte type) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        this.runnable.run();
    }
}
