package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A background task of the dashboard: start runs doInBackground on the executor, then onResult (or
 * onCancelled once cancel() cancelled it) on the main thread.
 */
public abstract class AsyncTaskBase {
    public static final ExecutorService DEFAULT_EXECUTOR = Executors.newCachedThreadPool();

    public volatile boolean cancelled;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Future future;

    /** The work, on the executor's thread. */
    public abstract boolean doInBackground();

    public void onResult(boolean result) {
    }

    public void onCancelled() {
    }

    public AsyncTaskBase start(ExecutorService executor) {
        future = executor.submit(() -> {
            boolean result = doInBackground();
            handler.post(() -> {
                if (cancelled) {
                    onCancelled();
                } else {
                    onResult(result);
                }
            });
        });
        return this;
    }

    /** Cancels the task: a running one is interrupted and ends in onCancelled; one not started ends there now. */
    public void cancel() {
        cancelled = true;
        if (future == null) {
            onCancelled();
        } else {
            future.cancel(true);
        }
    }
}
