/*
 * Collects error-message text, table SQL, keys and short names as fields of a singleton object.
 * Each is a @JvmField var that Java sees as a mutable static field. The values are literals with
 * no logic between them, and reassigning one changes every later read. nameKey and nameKeyAlt both
 * hold "name" yet are separate fields.
 */
package androidx.startup.strings

/**
 * String constants.
 */
object ErrorStrings {
    @JvmField var booleanCastMessage: String =
        "null cannot be cast to non-null type kotlin.Boolean"
    /** EXIF tag name */
    @JvmField var cameraIfdPointerName: String =
        "CameraSettingsIFDPointer"
    @JvmField var fragmentManagerName: String =
        "FragmentManager"
    @JvmField var dateAddedName: String = "date_added"
    @JvmField var signOutInProgressMessage: String =
        "Sign-out occurred while this API call was in progress."
    @JvmField var backendNameKey: String = "backendName"
    @JvmField var trueString: String = "true"
    @JvmField var openDialogName: String = "open_dialog"
    @JvmField var outOfQuotaPolicyKey: String =
        "out_of_quota_policy"
    @JvmField var presetsName: String = "presets"
    /**
     * The number is plain text inside the message; nothing in this object checks any value against
     * it.
     */
    @JvmField var maxThreadsMessage: String =
        " should not exceed maximal supported number of threads 2097150"
    @JvmField var kotlinReflectionMessage: String =
        " (Kotlin reflection is not available)"
    /**
     * Has one %s slot: String.format(storingLocalesErrorFormat, "f.xml") ends with "Cannot open
     * file f.xml for writing ", trailing space kept.
     */
    @JvmField var storingLocalesErrorFormat: String =
        "Storing App Locales : FileNotFoundException: Cannot open file %s for writing "
    @JvmField var stateLabel: String = "state: "
    @JvmField var safeKeyLabel: String = ", safeKey: "
    @JvmField var integerArrayPoolName: String =
        "IntegerArrayPool"
    /**
     * Negating Int.MIN_VALUE, which is -2147483648, overflows in 32-bit arithmetic and gives
     * -2147483648 again, since 2147483648 does not fit in an Int.
     */
    @JvmField var stepOverflowMessage: String =
        "Step must be greater than Int.MIN_VALUE to avoid overflow on negation."
    @JvmField var tagName: String = "tag"
    /** Class cast error */
    @JvmField var generatedAdapterCastMessage: String =
        "null cannot be cast to non-null type java.lang.Class<out androidx.lifecycle.GeneratedAdapter>"
    /**
     * DEFAULT 1 lets SQLite add the NOT NULL column to a filled table, giving each existing events
     * row inline = 1.
     */
    @JvmField var inlineMigrationSql: String =
        "ALTER TABLE events ADD COLUMN inline BOOLEAN NOT NULL DEFAULT 1"
    @JvmField var customSizeMessage: String =
        "Custom size must be non-negative"
    @JvmField var getInstanceExpression: String =
        "getInstance(context)"
    /** CafeBar message */
    @JvmField var cafeBarCustomViewMessage: String =
        "CafeBar doesn't have customView, preparing it ..."
    /**
     * ON DELETE CASCADE removes an event's event_metadata rows when its events row is deleted,
     * provided SQLite foreign-key enforcement is on for the connection.
     */
    @JvmField var eventMetadataSql: String =
        "CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL,FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE)"
    @JvmField var billingClientName: String = "BillingClient"
    @JvmField var headersName: String = "headers"
    @JvmField var transportNameLabel: String = " transportName"
    @JvmField var nameKey: String = "name"
    @JvmField var powerManagerCastMessage: String =
        "null cannot be cast to non-null type android.os.PowerManager"
    @JvmField var motoModel: String = "MOTO"
    @JvmField var xName: String = "x"
    @JvmField var nameKeyAlt: String = "name"
    @JvmField var pendingIntentLaunchMessage: String =
        "Failed to launch pendingIntent"
    @JvmField var proxyName: String = "proxy"
    @JvmField var oneString: String = "1"
    @JvmField var fileOffsetMessage: String =
        "Stop reading file since a wrong offset may cause an infinite loop: "
    @JvmField var outHeightLabel: String = ", outHeight: "
    @JvmField var twoOneFourThreeString: String = "2143"
    @JvmField var gridColumnsMessage: String =
        "Grid Columns 4*485 DPI"
    @JvmField var unexpectedName: String = "unexpected"
    @JvmField var loadBatchSizeLabel: String =
        ", loadBatchSize="
}
