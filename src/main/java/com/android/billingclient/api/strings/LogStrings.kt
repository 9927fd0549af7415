/*
 * Holds log and error message fragments, keys, protocol and cipher-suite names, EXIF tag names and
 * SQL as fields of one singleton object. Every field is a @JvmField var, a mutable static in Java
 * terms, set from a literal with no logic, so changing one affects every later read. Equal values
 * stay separate fields: valueName and valueNameAlt both hold "value", and emptyString and
 * emptyStringAlt both hold the same text.
 */
package com.android.billingclient.api.strings

/**
 * String constants.
 */
object LogStrings {
    @JvmField var sectionName: String = "section"
    @JvmField var memoryCacheCalculationMessage: String =
        "Calculation complete, Calculated memory cache size: "
    /**
     * Opens a brace it does not close; followed by "4, top=0}" the result reads "Insets{left=4,
     * top=0}".
     */
    @JvmField var insetsPrefix: String = "Insets{left="
    @JvmField var androidClientInfoLabel: String =
        ", androidClientInfo="
    @JvmField var hostName: String = "host"
    @JvmField var drawerGravityMessage: String =
        "Child drawer has absolute gravity "
    @JvmField var backoffPolicyKey: String = "backoff_policy"
    @JvmField var discordName: String = "DISCORD"
    /** Argument validation message fragment */
    @JvmField var lessThanZeroMessage: String =
        ") is less than zero."
    @JvmField var minimumRetentionDurationKey: String =
        "minimum_retention_duration"
    @JvmField var tagEquals: String = "tag="
    @JvmField var arrayIndexScaleName: String =
        "arrayIndexScale"
    /** Number parsing error */
    @JvmField var decimalPointMessage: String =
        "Decimal point not followed by a digit"
    @JvmField var chunkedName: String = "chunked"
    @JvmField var fromLayoutLabel: String = " fromLayout"
    @JvmField var dateSelectorKey: String =
        "DATE_SELECTOR_KEY"
    /** Type casting error */
    @JvmField var objectCastMessage: String =
        "null cannot be cast to non-null type java.lang.Object"
    /** Sharing extra key */
    @JvmField var extraTextKey: String =
        "android.intent.extra.TEXT"
    /** Shutdown error */
    @JvmField var executorShutdownMessage: String =
        "There was an exception while shutting down the executor service while ending connection!"
    /** Protocol version */
    @JvmField var spdyProtocolName: String = "spdy/3.1"
    @JvmField var gmsAvailabilityName: String =
        "com.google.android.gms.availability"
    /**
     * The leading space separates it from the text before: "box" + checkedStateLabel + "true"
     * gives "box CheckedState=true".
     */
    @JvmField var checkedStateLabel: String =
        " CheckedState="
    @JvmField var closeBracket: String = "]"
    @JvmField var rawName: String = "RAW"
    @JvmField var lruBitmapPoolName: String =
        "LruBitmapPool"
    @JvmField var thisReceiverTag: String = "<this>"
    @JvmField var contentName: String = "content"
    @JvmField var viewUtilsApi19Name: String =
        "ViewUtilsApi19"
    @JvmField var swapImageMessage: String =
        "Cannot perform swap since only one image data exists"
    @JvmField var thumbnailName: String = "thumbnail"
    /**
     * The leading ", " lets it follow an earlier field; appending it and then 5 gives ",
     * mPreviousLayoutItemCount=5".
     */
    @JvmField var previousLayoutCountLabel: String =
        ", mPreviousLayoutItemCount="
    @JvmField var valueName: String = "value"
    /**
     * The three dots are literal characters of the value, not code.
     */
    @JvmField var getValueExpression: String =
        "getValue(...)"
    @JvmField var applyBatchExpression: String =
        "applyBatch(...)"
    @JvmField var invalidIconMessage: String =
        "Invalid icon"
    @JvmField var valueNameAlt: String = "value"
    /**
     * Spaces on both sides place it between two counts: 3 + entriesNowHaveMessage + 7 gives "3
     * entries; now have 7".
     */
    @JvmField var entriesNowHaveMessage: String =
        " entries; now have "
    @JvmField var dateFormatStyleMessage: String =
        "Unknown DateFormat style: "
    @JvmField var valueToName: String = "valueTo"
    @JvmField var completionName: String =
        "completion"
    @JvmField var glideOriginTraceMessage: String =
        "Glide request origin trace"
    @JvmField var emptyString: String = ""
    @JvmField var contextName: String = "context"
    /** Network type name */
    @JvmField var mobileHipriName: String = "MOBILE_HIPRI"
    @JvmField var missingPropertiesMessage: String =
        "Missing required properties:"
    @JvmField var responseOpenMessage: String =
        "cannot make a new request because the previous response is still open: please call response.close()"
    @JvmField var nextScheduleOverrideKey: String =
        "next_schedule_time_override_generation"
    /** EXIF tag name */
    @JvmField var xResolutionName: String =
        "XResolution"
    @JvmField var workSpecPrefix: String =
        "WorkSpec "
    /** SQL migration script */
    @JvmField var triggerContentDelaySql: String =
        "ALTER TABLE workspec ADD COLUMN `trigger_content_update_delay` INTEGER NOT NULL DEFAULT -1"
    /** EXIF tag name */
    @JvmField var bitsPerSampleName: String =
        "BitsPerSample"
    /** TLS suite name */
    @JvmField var krb5CipherSuiteName: String =
        "TLS_KRB5_WITH_RC4_128_SHA"
    @JvmField var navigationNextTag: String =
        "NAVIGATION_NEXT_TAG"
    /** EXIF tag name */
    @JvmField var imageLengthName: String =
        "ImageLength"
    @JvmField var containerPrefix: String =
        "Container "
    /** Empty string constant */
    @JvmField var emptyStringAlt: String = ""
    @JvmField var debugDataName: String = "debugData"
    @JvmField var settingsName: String =
        "settings"
    @JvmField var appWidgetLayoutKey: String =
        "app_widget_layout_4_428"
    @JvmField var endNotNullMessage: String =
        "end cannot be null"
}
