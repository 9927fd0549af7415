package unnamed;

/** The analytics logger as the home cards reach it. */
public final class EventLogger {

    public static void logEvent(String name, EventParams params) {
        ComponentHelper.logAnalyticsEvent(name, params);
    }
}
