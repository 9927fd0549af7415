/*
 * Another plain table of public static String fields in ActionStrings, read directly by other
 * classes. The fields are not final, so the values can change at run time, and all readers share
 * whatever value was last assigned.
 */
package androidx.legacy.coreutils.strings;

public class ActionStrings {
    /**
     * Opens a brace without closing it; whoever builds the message must append the rest, including
     * the closing brace.
     */
    public static String ASe = "{serializeNulls:";
    public static String AgQdBvjKfqSGPgg = "open_dialog";
    public static String BovILLdZyDUog = ", workSpecId: ";
    public static String GdcOoUmgTR = "icons";
    public static String JAwrmR = "android.intent.action.VIEW";
    public static String Jhd = "@";
    public static String JkCOlzicdJhTF = "locally-initiated streams shouldn't have headers yet";
    public static String Jrn = "Unsupported version number: ";
    public static String MdtiTuJLuRpot = "fragment";
    public static String PfqwVEG = "responseHeaders";
    public static String PvKcxhv = "abortCreation";
    public static String QfEVZWp = "RecyclerView";
    public static String SNLWjU = "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED";
    /**
     * A single carriage-return character, unlike NameStrings.jmdcYoRH, which keeps a literal
     * backslash.
     */
    public static String Shglj = "\r";
    public static String WaHERG = "action";
    public static String YITkjjebaevfqXl = "Artwork #";
    public static String YQICymbraTKKn = "android:changeBounds:parent";
    public static String YXxLTcJc = "trigger_content_update_delay";
    public static String YaKOZvzDWSfBe = "click";
    public static String aZqRmGGZzRrplY = "WorkerFactory";
    public static String acBxuUcWaWo = "org.cyanogenmod.theme.chooser";
    public static String diDABOrDxGPdNoN = ".%2e";
    public static String eWJlfdkp = "context";
    public static String fWcaXkQaLgdIT = "<this>";
    public static String hrEYf = "accountName";
    public static String iCHZN = "android:changeBounds:clip";
    public static String isedB = "RUNNING";
    public static String jVopJQpmMLiOw = "MAX_RETRIES_REACHED";
    /**
     * The dots and parentheses are literal characters; nothing here is called, and the value is
     * plain text.
     */
    public static String jnXfTuNpvFD = "toString(...)";
    public static String kuHCzICBvAxQZUj = ", load key: ";
    public static String mSUtK = "com.mobint.hololauncher.SettingsActivity";
    public static String mtIRZlB = "Continuation at ";
    public static String pmvrdMsDK = "SystemFgDispatcher";
    public static String qHtnDMJWrjEd = "android.intent.action.BATTERY_LOW";
    public static String rFdMJIHCzAYMcO = "android:changeBounds:windowX";
    public static String sjcGGbBnRYK = "elements";
    public static String uiyRKbUOY = "LAUNCH_BILLING_FLOW";
    public static String uthCvCO = "ISO-8859-1";
    public static String vmOCFNHfzDSqrPT = "Single path segment is not a resource ID: ";
    public static String vukXAuyYiYofKin = " via reflection";
    public static String wBseYUsBiuXLviO = ")";
    /**
     * Also plain text that only looks like a method call.
     */
    public static String xMeDNYJHZG = "queue.removeFirst()";
    /**
     * Same literal as AgQdBvjKfqSGPgg. The two fields share one interned instance until one of
     * them is reassigned.
     */
    public static String yuaNKQtvtiSTfe = "open_dialog";
    /**
     * Equal to KeyStrings.wLMLmVaNFTf. They are still independent fields, so changing either value
     * does not affect the other.
     */
    public static String zlUJBqgfXEBtx = "requires_device_idle";
}
