/*
 * Gathers text values as mutable @JvmField fields of a singleton object, which Java reads as
 * static fields of LabelStrings. Nothing here computes or checks them, so each field holds its
 * initial literal until something reassigns it. Several values repeat under different names. Some
 * entries are format patterns or separators meant to be combined with other text.
 */
package androidx.swiperefreshlayout.widget.labels

object LabelStrings {
    @JvmField var PlCAQyAUl = "background thread"
    /**
     * A separator fragment; appending 10 to it gives ", fromY=10".
     */
    @JvmField var gzhskJZ = ", fromY="
    @JvmField var hjKRCg = "date_modified"
    @JvmField var miDHtfsDu = "Downsampler"

    // RecyclerView
    @JvmField var fOaHWrLo = "RecyclerView"
    @JvmField var TrlWFp = "generation"
    @JvmField var lxOQbw = "action"
    @JvmField var GAnEfF = "statement"
    @JvmField var bpC = "Discovered LibraryGlideModule from annotation: org.kustom.api.preset.glide.PresetFileModule"
    @JvmField var ARg = "http://schemas.android.com/apk/res/android"
    @JvmField var KzDCqGYFlLoHASM = "context"
    @JvmField var jQkwyZUr = "The default process name was not specified."
    @JvmField var UHRDTmNX = "id"

    // ThumbnailImageWidth
    @JvmField var HTzD = "ThumbnailImageWidth"
    @JvmField var IZXk = "iconScale"
    /**
     * Same text as TextStrings.PYOuwUNalrvUBL, but each field can be reassigned without affecting
     * the other.
     */
    @JvmField var AxFZp = "value"
    @JvmField var sGcZ = "ICONS"
    @JvmField var mcoC = " to REMOVING."
    @JvmField var WFtaGYXkfGDz = "Check timed out."
    /**
     * Holds one %s placeholder, so String.format with the argument "x" gives
     * "ServiceConnectionImpl.onServiceConnected(x)".
     */
    @JvmField var XntOP = "ServiceConnectionImpl.onServiceConnected(%s)"
    /**
     * Same text as lxOQbw, kept in a separate field.
     */
    @JvmField var NhGJVKJxfItU = "action"
    @JvmField var dEISvrCgpoyx = "com.google.android.apps.muzei.api.MARK_ARTWORK_INVALID"
    @JvmField var BBRdTaCLE = "sink"
    @JvmField var jErCNf = "ERROR"
    @JvmField var Eywqx = "key"
    @JvmField var FCubjXgrDQEyX = "<this>"
    @JvmField var Bif = "BLUETOOTH"
    @JvmField var BQZtmlEEcmBAC = ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION"
    @JvmField var Bfpls = ", mIsMeasuring="
    @JvmField var eGI = "Had two simultaneous puts for: "
    @JvmField var tIyZgRWMR = "FragmentManager"
    @JvmField var tRgSXPkCQgPCoo = "null cannot be cast to non-null type kotlinx.coroutines.CancellableContinuationImpl<kotlinx.coroutines.channels.ChannelResult<E of kotlinx.coroutines.channels.BufferedChannel.receiveCatchingOnNoWaiterSuspend_GKJJFZk\$lambda\$35>>"
    @JvmField var wZTyYKszpIQAjJO = "input_merger_class_name"
    @JvmField var DWxCnXBy = "RUN_AS_NON_EXPEDITED_WORK_REQUEST"
    @JvmField var tLNNQgA = "PUT"
    @JvmField var MhPlWkmerqCd = "copyOfRange(this, fromIndex, toIndex)"
    @JvmField var yDwHmgZyTgfoS = "Unexpected protocol: "
    @JvmField var jhXUOBInpgeiR = "HTTP/1.1"
    @JvmField var APbABeQ = "sslSocket"
    /**
     * The backslash escapes the dollar sign, so the value holds the literal text $this$ before the
     * name.
     */
    @JvmField var JkrLUALgxD = "\$this\$indexOfControlOrNonAscii"
    @JvmField var iImGC = "TEXT"
    @JvmField var BoFtMsNNRB = "sslParameters"
    @JvmField var YGyOric = "API availability must not be null"
    /**
     * With String.format, %#04x prints a char code in hex with a 0x prefix, zero-padded to four
     * characters. For example, the arguments 9, 3 and "a b" give "Unexpected char 0x09 at 3 in
     * header name: a b".
     */
    @JvmField var dffBLW = "Unexpected char %#04x at %d in header name: %s"
    @JvmField var DZtKyN = "create()"
    /**
     * Two newline characters, which leave one empty line between the pieces they join.
     */
    @JvmField var FcRtYLHc = "\n\n"
    @JvmField var oHlsDRKrxEx = "Current context not an ARRAY but "
    @JvmField var xgZg = "android.permission.READ_EXTERNAL_STORAGE"
}
