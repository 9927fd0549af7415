/*
 * Keeps labels, separators, preference keys, a MIME prefix and pieces of messages as public
 * mutable static fields of one singleton object. Each is a @JvmField var with a literal
 * initializer and no logic. A value equal to one in another object, such as "Already enqueued work
 * ids (" here and in MiscStrings, is still separate storage, so reassigning one does not change
 * the other.
 */
package androidx.profileinstaller.strings

/**
 * String constants.
 */
object UiStrings {
    /**
     * Unlike colonSeparator, which has a space only after the colon, this has one on each side:
     * "a" + spacedColonSeparator + "b" gives "a : b".
     */
    @JvmField var spacedColonSeparator: String =
        " : "
    @JvmField var dayOfMonthName: String = "dayOfMonth"
    @JvmField var idAndStateToStringPrefix: String =
        "IdAndState(id="
    @JvmField var billingClientName: String = "BillingClient"
    @JvmField var containerNoIdMessage: String =
        " to container view with no id"
    @JvmField var drawableName: String = "drawable"
    /** MIME type prefix */
    @JvmField var cursorItemMimePrefix: String =
        "vnd.android.cursor.item/vnd."
    @JvmField var monthName: String = "month"
    @JvmField var legacyPrependAllKey: String =
        "legacy_prepend_all"
    @JvmField var peerCertificateMessage: String =
        "\n  Peer certificate chain:"
    @JvmField var twilightManagerName: String =
        "TwilightManager"
    @JvmField var handingDelayMessage: String =
        "Handing delay met for "
    @JvmField var scheduleWorkErrorMessage: String =
        "Unable to schedule work ID "
    /**
     * Spaces on both sides let it join two names: "a" + lockHoldMessage + "b" gives "a MUST hold
     * lock on b".
     */
    @JvmField var lockHoldMessage: String =
        " MUST hold lock on "
    /** Device model identifier */
    @JvmField var sm720Model: String = "SM-J720"
    @JvmField var activityName: String = "activity"
    /**
     * Ends in ": " so a length appended after it reads "endIndex > string.length: 12" for 12.
     */
    @JvmField var endIndexMessage: String =
        "endIndex > string.length: "
    @JvmField var matrixName: String = "MATRIX"
    /** Time unit suffix */
    @JvmField var msSuffix: String = " ms"
    @JvmField var logEventDroppedKey: String =
        "log_event_dropped"
    @JvmField var enqueuedWorkIdsMessage: String =
        "Already enqueued work ids ("
    @JvmField var timeUnitName: String = "timeUnit"
    @JvmField var xName: String = "x"
    @JvmField var colonSeparator: String = ": "
    @JvmField var emptyString: String = ""
    @JvmField var vectorDrawableConfigMessage: String =
        "This app has been built with an incorrect configuration. Please configure your build for VectorDrawableCompat."
    @JvmField var noneName: String = "none"
    @JvmField var canonicalPathErrorMessage: String =
        "Failed to resolve canonical path for "
    /** File extension */
    @JvmField var apkSuffix: String = ".apk"
    @JvmField var premiumRequestEnabledKey: String =
        "premium_request_enabled"
    @JvmField var sectionName: String = "section"
    @JvmField var inputMergerErrorMessage: String =
        "Could not create Input Merger "
    @JvmField var formatExpression: String =
        "STANDARD_DATE_FORMAT.get().format(this)"
    @JvmField var comparatorCastMessage: String =
        "null cannot be cast to non-null type java.util.Comparator<T of kotlin.comparisons.ComparisonsKt__ComparisonsKt.naturalOrder>{ kotlin.TypeAliasesKt.Comparator<T of kotlin.comparisons.ComparisonsKt__ComparisonsKt.naturalOrder> }"
    @JvmField var showTooltipAction: String =
        "ACTION_SHOW_TOOLTIP"
    @JvmField var commaSeparator: String = ", "
}
