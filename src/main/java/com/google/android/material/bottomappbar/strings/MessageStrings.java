/*
 * Holds shared string constants as public static fields, including log and exception message
 * fragments, saved-state keys, HTTP header names, a TLS cipher suite name and tracker tags. The
 * file has no methods, so other code reads the fields by name. None of the fields is final, so an
 * assignment anywhere changes the value every later reader sees.
 */
package com.google.android.material.bottomappbar.strings;

public class MessageStrings {

	/**
	 * Padded with a space on each side, so concatenating it needs no extra separators.
	 */
	public static String pluralSuffix=" s ";
	public static String proxyAuthMessage="Received HTTP_PROXY_AUTH (407) code while not using proxy";
	public static String detectedSuffix=") detected";
	/**
	 * Starts with a space so it can follow a finished sentence directly; it spells out the
	 * java.util.logging call that raises the OkHttpClient logger to FINE.
	 */
	public static String allocationTrackingHint=" To see where this was allocated, set the OkHttpClient logger level to FINE: Logger.getLogger(OkHttpClient.class.getName()).setLevel(Level.FINE);";
	public static String dialogShowingState="android:dialogShowing";
	/**
	 * Ends with a space so a number can be appended directly, giving for example "... byte offset
	 * 12".
	 */
	public static String invalidPaddingMessage="invalid padding byte '=' at byte offset ";
	public static String quoteMark="'";
	public static String restoreActiveMessage="restoreSaveState: active (";
	public static String androidIdName="android_id";
	public static String menuListState="android:menu:list";
	public static String matrixPrefix="matrix.";

	public static String launcherPackageName="com.universallauncher.universallauncher";
	public static String pendingTargetMessage="Pending target must be null when starting from the first frame";
	public static String iteratorRemoveMessage="Call next() or previous() before removing element from the iterator.";
	public static String refererHeader="referer";
	public static String recyclerViewClassName="androidx.recyclerview.widget.RecyclerView";
	public static String horizontalLabel="horizontal : ";
	public static String appendOrReplacePolicy="APPEND_OR_REPLACE";
	public static String batteryNotLowTrackerTag="BatteryNotLowTracker";
	public static String otherValue="other";
	/**
	 * Starts with a closing quote and a comma, so it can follow a quoted value before the flag.
	 */
	public static String uniqueSuffix="', unique=";
	public static String loadedGlideModuleMessage="Loaded Glide module: ";
	public static String tokenKey="token";
	public static String buttonMissingMessage="Button does not exist";
	public static String sqlType="sql";
	public static String tlsCipherSuite="TLS_DHE_RSA_WITH_AES_256_CBC_SHA256";
	public static String expectHeader="Expect";
	public static String keyName="key";
	public static String developerErrorCode="DEVELOPER_ERROR";
	public static String meteredType="METERED";
	public static String broadcastReceiverConstraintTrackerTag="BrdcstRcvrCnstrntTrckr";
	public static String closeBrace="}";
	public static String questionMark="?";
	/**
	 * Same text as closeBrace, but a separate field, so reassigning one leaves the other
	 * unchanged.
	 */
	public static String closingBrace="}";
	public static String upgradeValue="upgrade";
	public static String notificationIdKey="KEY_NOTIFICATION_ID";
	public static String themeResIdKey="THEME_RES_ID_KEY";
}
