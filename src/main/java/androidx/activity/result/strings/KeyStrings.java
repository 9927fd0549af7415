/*
 * Holds a flat pool of text values in public static fields of KeyStrings. It has no methods or
 * logic, and other classes read the fields directly by name. Every field gets its value once, when
 * the class is initialized. None is final, though, so any code can reassign one, and every later
 * reader in the process sees the new value. Because the fields are not compile-time constants,
 * each read goes through the field at run time rather than being copied into the reading class.
 */
package androidx.activity.result.strings;

public class KeyStrings {
    /**
     * The leading and trailing spaces are part of the value, so a caller can concatenate it
     * between two words without adding separators of its own.
     */
    public static String AaAiyMPXnYMJXa = " in ";
    public static String Arok = ", onCancellation=";
    public static String BMD = "Model";
    public static String CHLfzvx = "exchange";
    public static String CoQ = " proxy=";
    public static String DTbOCbnrZVQHZ = "closed";
    public static String DVCVFrWmjxY = "ExifInterface";
    public static String DiOAgajAFg = "play.google.";
    public static String GPKWfT = "colorPrimary";
    public static String GbafndoWlQCv = "id";
    public static String JlTOZnRfjMeOP = "<clinit>";
    public static String KRdNVqaRbfDcoNA = " for ";
    public static String KaaLEn = "ServerManagedPolicy";
    public static String MRuvKpbjQS = "action";
    public static String MjDcMJbl = "FragmentManager";
    public static String MmAXBt = "remainingQuantity";
    public static String NxreJQSxv = "inetSocketAddress";
    public static String NyhfZ = "android.intent.action.MEDIA_SCANNER_SCAN_FILE";
    public static String OVmCQijPLKok = "BlackBerry";
    public static String OvtfxHtku = "call";
    public static String QhGFOaNmOHPnjW = "runningWorkers";
    public static String RPJzm = "spec";
    public static String RudDtrDs = "settings";
    public static String ShhnBbWecLULL = "<this>";
    /**
     * Padded with a space on each side, so it can sit between two SQL fragments when they are
     * concatenated.
     */
    public static String UYwDZO = " SET ";
    public static String VZJlEPqcZEo = "Task is not yet complete";
    public static String WIhyoGKSKYOhMv = "ActivityRecreator";
    public static String ZJqMZ = "Fetch failed";
    public static String ZKH = "sink";
    public static String ZaeaDVbGtJ = "float";
    /**
     * Holds the same literal as MRuvKpbjQS. Equal literals are interned, so both fields point to
     * one String instance until either is reassigned. Reassigning one does not change the other.
     */
    public static String aWX = "action";
    public static String ajUYPtYFYBVVb = "DARK";
    public static String cXmHETR = ", holder: ";
    public static String cpSrrUOOlgJre = "mView=";
    public static String dqJUPiwn = "request.transportTypes";
    public static String fNsddNlps = "last_enqueue_time";
    public static String fZLJiAy = "AssertionError (GSON 2.8.6): ";
    public static String huklEX = "AppCompatDelegate";
    public static String iNsaYTANNFhS = "app_widget_layout_5_485";
    public static String iTRA = "event_metadata";
    public static String ibbtLy = "statusCode";
    /**
     * Starts with a newline and uses tab characters as column separators, so output built from it
     * begins on a fresh line.
     */
    public static String jaALCgoriLQykGF = "\n Id \t Class Name\t ";
    public static String jdiOybMCBB = "INTEGER";
    public static String mMoLmuBfMtXR = "GPSTimeStamp";
    public static String qYfJL = "The application is not licensed to the user.";
    public static String qjnCZgPRxdtf = "EXCEPTION : ";
    public static String tdJEDbd = "PROTOCOL_ERROR: TYPE_DATA streamId == 0";
    public static String uTOtNLDiBhH = "Fragment ";
    public static String ufhUekGG = "priceCurrencyCode";
    public static String wLMLmVaNFTf = "requires_device_idle";
    public static String wtsUOuTH = "SavedStateProvider with the given key is already registered";
    public static String xzqDMRvAWUI = "etag";
    public static String zQgDOYyAlea = "_size";
}
