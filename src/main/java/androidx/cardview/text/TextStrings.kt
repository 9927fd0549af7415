/*
 * Holds a flat table of text values as fields of a singleton object, with no methods or logic of
 * its own. Each field is a @JvmField var, so Java code sees it as a public static field of
 * TextStrings that it can both read and reassign. A value read later is therefore whatever the
 * last write left there. Some entries are whole messages, while others are fragments padded with
 * spaces or punctuation so they can be joined with other text.
 */
package androidx.cardview.text

/**
 * As an object declaration there is exactly one instance, so every caller reads and writes the
 * same fields.
 */
object TextStrings {
    @JvmField var KNwvWNAaavD = "contacts/#/photo"
    /**
     * Same text as CDpIkMEaG, but the two are separate fields, so reassigning one leaves the other
     * unchanged.
     */
    @JvmField var BvzXT = "file"
    @JvmField var QlmZvBQ = "SeekBar"
    @JvmField var CClJzijOfsTNQ = "TLS_RSA_WITH_AES_128_CBC_SHA256"
    @JvmField var cjt = "sans-serif-medium"
    /**
     * The leading and trailing spaces are part of the value, so a caller placing it between two
     * words needs no extra spacing.
     */
    @JvmField var leNgUoQKWgnWjD = " to "
    /**
     * The backslash escapes the dollar sign, so the stored text begins with a literal $this$
     * rather than being read as a string template.
     */
    @JvmField var yck = "\$this\$toHttpDateString"
    @JvmField var vFeOUPpGkYp = "superState must be null"

    // StringBuilder().apply(builderAction).toString()
    @JvmField var sNiuoT = "StringBuilder().apply(builderAction).toString()"
    @JvmField var TeiPwfQHNqdvEyi = "SDK_INT"
    @JvmField var GzKNAElmXJp = "closed"
    @JvmField var PYOuwUNalrvUBL = "value"
    @JvmField var QPrCAvfQQcPTqx = "ACTION_DELAY_MET"

    // androidx.view.accessibility.AccessibilityNodeInfoCompat.UNIQUE_ID_KEY
    @JvmField var AoHWYcFnwF = "androidx.view.accessibility.AccessibilityNodeInfoCompat.UNIQUE_ID_KEY"
    @JvmField var KpfcTahIWCP = "The application is not licensed to the user."
    @JvmField var iwMMye = "FragmentManager"
    @JvmField var VwAWJ = "Encountered WebP file with invalid chunk size"
    @JvmField var ASuVTJqZ = "|"
    @JvmField var CDpIkMEaG = "file"
    @JvmField var EgFvG = "Constraints changed for "
    @JvmField var pYRqAYBMjb = "Exponent indicator not followed by a digit"
    @JvmField var stYyUlW = " is intended to only be used once. You should create a new instance for each use."
    @JvmField var IaxDLm = "hostname"
    @JvmField var anHBSphc = " was requested, but cannot be performed. Only "
    /**
     * Ends with '#' so a number can be appended directly; appending 5 gives " at char #5".
     */
    @JvmField var Jeetp = " at char #"
    @JvmField var foOcsQIDlEig = "Null applicationContext"
    @JvmField var ZzNsayVonPGjFI = "Cannot instantiate class: "
    @JvmField var uQNdpXaIPoqdI = " after the Fragment has been created"
    @JvmField var ETXOrGsORhO = "db"
    @JvmField var VWYBp = "Failed to encode Bitmap"
    @JvmField var awKRPZODDgIG = "Error in Data#toByteArray: "
    @JvmField var YCjchB = "TLS_KRB5_EXPORT_WITH_RC4_40_MD5"
    @JvmField var kuzJvnj = "run_attempt_count"
    @JvmField var cDVOBKevoj = "premium_request"
    @JvmField var kcSfHeqiu = "statusCode"
    @JvmField var MRspgpachZH = "GPSMapDatum"
    @JvmField var zgVHYFZ = " + "
    /**
     * Starts with a comma and ends with '=', so appending a value of 3 yields ", priority=3".
     */
    @JvmField var NeNDzi = ", priority="
    @JvmField var oiVn = "request"

    // TLS
    @JvmField var hjODlyq = "TLS"
    @JvmField var YuzluIcMRCuX = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var mWJyCKUIwidJo = "errorCode"
    @JvmField var JjIkq = "Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes."
    @JvmField var GJkolsDdopO = "pix.material.request5"
    @JvmField var vAmFRGp = "protocol == null"
    @JvmField var qYxkBTHDBTstMbH = "scheme"
    @JvmField var UZVXIZXUHHEm = "minimum_retention_duration"
    @JvmField var zDAWZn = "section"
    @JvmField var TacQN = "transmitter"
    @JvmField var voz = "null cannot be cast to non-null type kotlin.Array<T>"
    @JvmField var UPxEJOPXYTWfWu = "null cannot be cast to non-null type java.lang.String"
    @JvmField var vMW = " MUST hold lock on "
    @JvmField var ywPNonuOinNYFgs = "byteCount: "
    @JvmField var mQlCMtdNcjya = "elevation"
    @JvmField var TtM = "IconCompat"
    @JvmField var TvyIusTL = "onAllConstraintsMet for "
    @JvmField var WCCBXBNXjMcCB = "this as java.lang.String).substring(startIndex)"
}
