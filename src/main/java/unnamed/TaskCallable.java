/*
 * Holds three untyped arguments and a mode, so one Callable class can run either of two jobs
 * later, with the mode deciding how first, second and third are cast. Mode 0 hands a callable and
 * a result holder to a wrapped executor service. Any other mode fills the given list from the work
 * database and then returns a lookup keyed by the same string.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte mode;

    public TaskCallable(Object first, Object second, Object third, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object call() {
        byte mode = this.mode;
        Object first = this.first;
        Object third = this.third;
        Object second = this.second;
        switch (mode) {
            case 0:
                ExecutorWrapper executorWrapper = (ExecutorWrapper) first;
                Callable callable = (Callable) second;
                TaskResult taskResult = (TaskResult) third;
                // Returns the Future right away, not the task's result.
                return executorWrapper.executorService.submit(new PreloadTask(callable, taskResult, (byte) 8));
            default:
                WorkContext workContext = (WorkContext) first;
                ArrayList arrayList = (ArrayList) second;
                String str = (String) third;
                WorkDatabase workDatabase = workContext.workDatabase;
                RequestHolder requestHolder = workDatabase.w();
                // These getClass calls throw NullPointerException on a null holder or string
                // before any query runs.
                requestHolder.getClass();
                str.getClass();
                // The query results are appended to the caller's list, so the caller sees them
                // after call returns.
                arrayList.addAll((List) DatabaseUtils.performQuery(requestHolder.request, true, false, new ListQuery(str, (byte) 17)));
                // Runs after the list is filled, within the same call.
                return workContext.workDatabase.v().lookup(str);
        }
    }
}
