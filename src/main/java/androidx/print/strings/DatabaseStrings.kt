/*
 * Groups more text constants into one singleton object, among them SQL statements, format
 * patterns, header and attribute names and pieces of error messages. Each field is a public
 * mutable static through @JvmField var with a literal initializer. Nothing here computes on the
 * values, and reassigning one changes what every later read gets. Some values occur twice, such as
 * "<this>" in thisReceiverTag and thisReceiverTagAlt, and those stay independent fields.
 */
package androidx.print.strings

/**
 * String constants.
 */
object DatabaseStrings {
    /** Array index validation message fragment */
    @JvmField var toIndexMessage: String = "toIndex < fromIndex"
    /**
     * The escaped quotes make the value eight characters: quote, space, name, equals sign, quote.
     * It therefore closes one quoted attribute value and opens the next.
     */
    @JvmField var nameAttributeSuffix: String = "\" name=\""
    @JvmField var noBackupDatabaseMessage: String =
        "Must set a non-null database name to a configuration that uses the no backup directory."
    /**
     * Two %d slots are filled in order: String.format(generatedBitmapFormat, 100, 50) gives
     * "generated bitmap: 100 x 50 " with the trailing space kept. A non-integer argument makes
     * String.format throw IllegalFormatConversionException.
     */
    @JvmField var generatedBitmapFormat: String =
        "generated bitmap: %d x %d "
    @JvmField var animationAnimatorMessage: String =
        " as Animations cannot run alongside Animators."
    @JvmField var cancelledName: String = "Cancelled"
    @JvmField var rwtName: String = "rwt"
    @JvmField var twoString: String = "2"
    /** SQL table name */
    @JvmField var sqliteSequenceName: String = "SQLITE_SEQUENCE"
    /**
     * SQLite only lets ALTER TABLE add a NOT NULL column when it has a default, so every existing
     * WorkSpec row gets a stop_reason of -256.
     */
    @JvmField var stopReasonMigrationSql: String =
        "ALTER TABLE `WorkSpec` ADD COLUMN `stop_reason` INTEGER NOT NULL DEFAULT -256"
    /** Vary header field name */
    @JvmField var varyName: String = "vary"
    /**
     * Spaces on both sides let a number follow directly; this value followed by 42 gives "
     * byteCount: 42".
     */
    @JvmField var byteCountMessage: String = " byteCount: "
    @JvmField var nameName: String = "name"
    @JvmField var pixelName: String = "PIXEL"
    /** Exception message fragment */
    @JvmField var thrownFromGetSuffix: String =
        " thrown from get()]"
    @JvmField var builderName: String = "builder"
    @JvmField var eventUptimeName: String = "eventUptimeMs"
    @JvmField var coroutineSuspendedName: String =
        "COROUTINE_SUSPENDED"
    /** Intent action constant */
    @JvmField var applyIconsAction: String =
        "com.beforesoftware.launcher.APPLY_ICONS"
    @JvmField var appLocalesHelperName: String =
        "AppLocalesStorageHelper"
    /**
     * The backslash stops Kotlin from reading $dbRef as a string template, so the stored value is
     * the literal six characters "$dbRef".
     */
    @JvmField var dbRefName: String = "\$dbRef"
    /** HTTP Content-Length header */
    @JvmField var contentLengthHeader: String =
        "Content-Length"
    @JvmField var thisReceiverTag: String = "<this>"
    @JvmField var internalTransactionExecutorName: String =
        "internalTransactionExecutor"
    /** SQL keyword */
    @JvmField var updateKeyword: String = "UPDATE"
    /** Iterator error */
    @JvmField var iteratorReplaceMessage: String =
        "Call next() or previous() before replacing element from the iterator."
    @JvmField var emptyBracesString: String = "{}"
    @JvmField var closeParen: String = ")"
    @JvmField var thisReceiverTagAlt: String = "<this>"
    @JvmField var eventTimeSuffix: String =
        " eventTimeMs"
    @JvmField var valueName: String = "value"
    @JvmField var unexpectedWaiterMessage: String =
        "Unexpected waiter: "
    @JvmField var parcelNotConsumedMessage: String =
        "Parcel data not fully consumed, unread size: "
    @JvmField var handleLifecycleEventName: String =
        "handleLifecycleEvent"
    @JvmField var notImplementedMessage: String = "Not implemented."
    @JvmField var sectionName: String = "section"
    @JvmField var propertySetName: String = "PropertySet"
    @JvmField var defaultInstanceImmutableMessage: String =
        "Default instance must be immutable."
    @JvmField var recyclerViewName: String = "RecyclerView"
    @JvmField var contextName: String = "context"
    @JvmField var uriFormatErrorMessage: String =
        "Failed to obtain context or unrecognized Uri format for: "
    @JvmField var equalsSign: String = "="
    @JvmField var toLowerCaseExpression: String =
        "this as java.lang.String).toLowerCase(locale)"
    @JvmField var gpsTimestampFormatMessage: String =
        "GPS Timestamp format is not rational. format="
    @JvmField var constructorAccessMessage: String =
        "Cannot access the constructor "
    @JvmField var utf8Name: String = "UTF-8"
    @JvmField var fragmentManagerName: String = "FragmentManager"
    @JvmField var activityManagerCastMessage: String =
        "null cannot be cast to non-null type android.app.ActivityManager"
}
