/*
 * A second table of public static String fields with no methods of its own; other code reads them
 * by name. They are mutable statics, so a reassignment anywhere shows up for every later reader in
 * the process.
 */
package androidx.constraintlayout.helper.widget.strings;

public class NameStrings {
    public static String AmHrgFTKnUl = "android.intent.action.PICK";
    public static String BTCbcJQLdzbcx = "ActionBarDrawerToggle";
    /**
     * Ends with an open parenthesis and no closing one, so a caller is expected to append the rest
     * of the message after it.
     */
    public static String CREHJWMqQGsSoP = "fetchFonts result is not OK. (";
    public static String DDAUlqjOVfRcEgA = "Given null instance";
    public static String DGhbomJvQio = "";
    public static String DhDhbjozZthSPlZ = "android:visibility:visibility";
    public static String FlqDLFYCeca = "fullPriceMicros";
    public static String FmoJ = "ConnectivityMonitor";
    public static String GcJGSWpcdUpvFca = "NETSCAPE2.0";
    public static String IkggwJYVOTm = "HSDPA";
    public static String IwWJdAyKIjXlP = "flex_duration";
    public static String KMJcSNNTR = "confirm";
    public static String KyaMRwKuDGu = "Failed to parse android.support.FILE_PROVIDER_PATHS meta-data";
    public static String LySzBBxB = "DNGVersion";
    public static String NMM = "context";
    public static String OgGRGOuiTuOa = "activity";
    public static String RLQnQzzX = "result_receiver";
    public static String SDS = "IS_FLOW_FROM_FIRST_PARTY_CLIENT";
    public static String SyhsSatcFVDr = "com.bumptech.glide.load.resource.bitmap.VideoBitmapDecode.FrameOption";
    public static String TSW = "source";
    /**
     * Repeats a value held by fields in the other tables. Each is a separate field, so reassigning
     * this one leaves the others untouched.
     */
    public static String VcZPwJAgEblfcg = "action";
    public static String YaIZeXdEmcS = "app_widget_layout_4_448";
    public static String ZFNiwHglXIUFSif = "Can't remove after you've peeked at next";
    public static String cpFP = "FragmentManager";
    public static String cuGcUNxTRqKrH = "An internal error occurred.";
    public static String dNpJVokN = "Invalid MuzeiArtProvider: ";
    public static String dWN = "delegate";
    public static String dzTBXTawDOuT = "REPORT";
    public static String eSbVm = " not verified (no certificates)";
    public static String gcNyYZ = "key";
    /**
     * Starts with a closing angle bracket and ends with a space, so it reads as the middle piece
     * of a message concatenated between two other parts.
     */
    public static String iLJ = "> is of type ";
    public static String iqOLZmXOWpBx = "DfltImageHeaderParser";
    public static String jQG = "parcel";
    public static String jluP = "g";
    /**
     * This is two characters, a backslash followed by the letter n, because the doubled backslash
     * stops Java from turning it into a line break.
     */
    public static String jmdcYoRH = "\\n";
    public static String oAVrRy = "PARKING";
    public static String rFySpIamdW = "Animation from operation ";
    public static String unRdPjYOej = "zzd";
    public static String vDVRldJubGU = "block";
    /**
     * The spaces at both ends let it join two other values directly, for example a type name
     * before it and a field name after it.
     */
    public static String xgecaNt = " as a @JsonAdapter for ";
    public static String ygw = "TLS_DHE_RSA_WITH_AES_256_CBC_SHA";
    public static String yueG = "cert.subjectDN";
    public static String zPkAM = "XT1092";
    public static String zQVfG = "user-agent";
}
