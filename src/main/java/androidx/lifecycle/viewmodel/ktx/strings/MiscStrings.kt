/*
 * Holds a fixed set of text values, from names and keys to message fragments and snippets of SQL
 * and code, as fields of a singleton object. Each one is a @JvmField var, so Java reads and writes
 * it as a plain static field with no getter, and an assignment is seen by every later read in the
 * process. The fields hold no logic and never refer to each other. Repeated values such as "input"
 * in inputName and inputNameAlt are separate fields, so changing one leaves the other untouched.
 */
package androidx.lifecycle.viewmodel.ktx.strings

/**
 * Miscellaneous string constants.
 */
object MiscStrings {
    @JvmField var nullLayoutsName: String = "nullLayouts"
    /** ViewPager2 error */
    @JvmField var viewPagerErrorMessage: String = "Expected ViewPager2 instance. Got: "
    @JvmField var observerName: String = "observer"
    @JvmField var menuPopupAnchorMessage: String =
        "MenuPopupHelper cannot be used without an anchor"
    @JvmField var billingBroadcastManagerName: String =
        "BillingBroadcastManager"
    @JvmField var languagePreferenceKey: String =
        "language_preference"
    /** Network type name */
    @JvmField var mobileIaName: String = "MOBILE_IA"
    /** Billing error */
    @JvmField var purchaseDecodeErrorMessage: String =
        "Got an exception trying to decode the purchase!"
    /** Exclamation mark string */
    @JvmField var exclamationMark: String = "!"
    @JvmField var zzeName: String = "zze"
    @JvmField var inputName: String = "input"
    /** Chip error message */
    @JvmField var chipMultiLineErrorMessage: String =
        "Chip does not support multi-line text"
    /** SQLite pragma for busy timeout */
    @JvmField var busyTimeoutPragma: String = "PRAGMA busy_timeout=0;"
    @JvmField var iconResourceErrorMessage: String =
        "Unable to get icon resource"
    @JvmField var dataName: String = "data"
    /** String builder invocation */
    @JvmField var stringBuilderExpression: String =
        "StringBuilder().apply(builderAction).toString()"
    @JvmField var languagesDialogKey: String =
        "candybar.dialog.languages"
    /** Empty string */
    @JvmField var emptyString: String = ""
    @JvmField var thisReceiverTag: String = "<this>"
    @JvmField var inputNameAlt: String = "input"
    @JvmField var entriesName: String = "entries"
    /**
     * The value leaves its parenthesis open, so whatever text follows it has to supply the closing
     * one.
     */
    @JvmField var enqueuedWorkIdsMessage: String =
        "Already enqueued work ids ("
    @JvmField var runningWorkMessage: String = "Running work:\n\n"
    @JvmField var valueName: String = "value"
    @JvmField var workSpecName: String = "workSpec"
    @JvmField var bottomBarParentMessage: String =
        "Transient bottom bar must have non-null parent"
    @JvmField var responseCodeKey: String = "RESPONSE_CODE"
    @JvmField var flickName: String = "FLICK"
    @JvmField var idToStringExpression: String =
        "id.toString()"
    /** Flow error */
    @JvmField var flowTransparencyMessage: String = "\n            Flow exception transparency is violated:\n                Previous 'emit' call has thrown exception "
    @JvmField var currentThreadExpression: String =
        "Thread.currentThread()"
    @JvmField var signInClientImplName: String =
        "SignInClientImpl"
    @JvmField var billingServiceLockKey: String =
        "com.android.vending.billing.InAppBillingService.LOCK"
    @JvmField var charSequenceCastMessage: String =
        "null cannot be cast to non-null type kotlin.CharSequence"
    /** EXIF tag name */
    @JvmField var userCommentName: String = "UserComment"
    /** Generated loader name format */
    @JvmField var generatedLoaderFormat: String =
        "%s.BlazeGenerated%sLoader"
    @JvmField var eventName: String = "event"
    @JvmField var removedPrefix: String = "Removed["
    @JvmField var logMissingMethodName: String = "logMissingMethod"
    @JvmField var fragmentManagerName: String = "FragmentManager"
    @JvmField var serviceBoundMessage: String =
        "Service was bonded successfully."
    /** Android class name */
    @JvmField var exifInterfaceName: String = "ExifInterface"
    @JvmField var mccMncName: String = "mccMnc"
    @JvmField var ioeName: String = "ioe"
    @JvmField var errorCodeName: String = "errorCode"
    @JvmField var okHttpPreemptiveName: String =
        "OkHttp-Preemptive"
    @JvmField var billingHelperName: String =
        "BillingHelper"
    @JvmField var unexpectedResultMessage: String =
        "unexpected result"
    @JvmField var stateName: String = "state"
    @JvmField var notificationsName: String =
        "notifications"
    @JvmField var playStoreNotFoundKey: String =
        "PLAY_STORE_NOT_FOUND"
}
