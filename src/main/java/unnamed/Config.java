package unnamed;

/**
 * The dashboard's application configuration, filled by CandyBar.onCreate and read app-wide through
 * CandyBar.getConfig().
 */
public class Config {
    /** Shows the notifications row in the settings; the dispatcher toggles the push topic. */
    public boolean notificationsEnabled;
    /** Subscribes to the push topic and back (toggleMessaging). */
    public ActionDispatcher dispatcher;
    public boolean debug;
    public int timeout;
    public int retries;
    /** When set, iconsCount is given by hand and the icon list parser leaves it alone. */
    public boolean manualIconsCount;
    public int iconsCount;

    /** The analytics logger (its logAnalyticsEvent is static), under the names the callers use. */
    public ComponentHelper getComponentHelper() {
        return ComponentHelper.TYPE_1;
    }

    public ComponentHelper getAnalytics() {
        return getComponentHelper();
    }

    public EventLogger getEventLogger() {
        return new EventLogger();
    }
}
