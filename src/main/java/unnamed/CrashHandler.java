package unnamed;

import com.oblavex.oneyou.themed.applications.CandyBar;

/** The app's uncaught-exception handler: hands each exception on to the handler it replaced. */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final CandyBar app;

    public CrashHandler(CandyBar app) {
        this.app = app;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (app.defaultCrashHandler != null) {
            app.defaultCrashHandler.uncaughtException(thread, throwable);
        }
    }
}
