/*
 * A further table of public static String fields in ValueStrings, with no behaviour of its own.
 * Readers get the field's current value at each access, since nothing is final and any code may
 * overwrite it.
 */
package androidx.preference.strings;

public class ValueStrings {
    public static String DOVoklkVdxO = "Encountered corrupt PNG file.";
    public static String EPsHYu = "THEME_RES_ID_KEY";
    public static String FUHcHxUb = "YOUR_API_KEY";
    public static String FazLHcvfSDTHz = ":d=";
    public static String HxNoYSv = "INT_TYPE";
    public static String IDEbgzQxJZO = "wallpapers";
    public static String LGCxVqHLrzh = "PARSE_AND_SERIALIZE";
    public static String OOBrA = "protocol";
    public static String OVPwmOxGpsVti = "globalMetrics";
    /**
     * A full sentence of message text, used as is; nothing in this class formats or validates it.
     */
    public static String Prpbx = "Next Schedule Time Override must be used with ExistingPeriodicWorkPolicyUPDATE (preferably) or KEEP";
    public static String SQzvvwZmEKsKJP = "zzd";
    public static String TBPjishw = "Client is already in the process of connecting to Billing Override Service.";
    /**
     * Ends in the JVM descriptor form, where an empty parameter list followed by V means a method
     * with no parameters and a void return.
     */
    public static String TzOEO = "updateEnabledCallbacks()V";
    public static String VByolWJfVwIHnQe = "external-path";
    public static String WBgwKUqmdXc = "closed";
    public static String WGGxTHD = "";
    public static String YpwSTJM = " mStateSaved=";
    public static String ZSf = "home";
    public static String ZujNOptO = "getSuppressed";
    public static String aWB = " not recyclable(";
    public static String bMygMpuUxUm = "BillingClient";
    public static String bdQ = "was expecting comma to separate ";
    public static String cyQRWbhoXyxj = "Transition ";
    /**
     * Starts with a semicolon and a space, so it is meant to be appended after a previous
     * attribute rather than stand alone.
     */
    public static String eyWXyLI = "; httponly";
    public static String kEduAmDdpktUX = "GOAWAY";
    public static String kHFVYD = "PathParser";
    public static String lINvzcnohaVfwNh = "source";
    public static String ljAAm = "GoogleApiManager";
    public static String oVXpXnXonDe = "com.forpda.lp";
    public static String ouv = "android.intent.action.MAIN";
    public static String pSl = "package://";
    public static String pTxXfZP = "prefix";
    public static String pgCrQBAsQKlzCD = "route";
    public static String qYuRrXrNyIYVxc = "android.speech.extra.LANGUAGE_MODEL";
    /**
     * Contains two %s placeholders. Passing it to String.format with fewer than two arguments
     * throws MissingFormatArgumentException.
     */
    public static String sCbefIiSetnkKj = "Overlapping ranges not permitted but found %s overlapping %s";
    public static String sNXgejlcOq = "Null autoMetadata";
    /**
     * The method name appears twice on purpose; the text describes a call made while that same
     * call is already running.
     */
    public static String sWdQZDbjJFK = "Cannot call removeViewIfHidden within removeViewIfHidden";
    public static String soNxb = "Processor does not have WorkSpec ";
    public static String ufpCLgvZoFZkfTg = "ProxyBillingActivity";
    public static String vGboTEENOhqyXgK = "kotlin.jvm.functions.";
    public static String xQpfCDZl = "_id";
    public static String yxswHDX = "RecyclerView";
    public static String zkdtw = "Call wasn't in-flight!";
    /**
     * A single space, used as a separator when concatenating.
     */
    public static String zwN = " ";
}
