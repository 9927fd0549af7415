/*
 * Groups string constants as public static fields, including database, preference and intent keys,
 * HTTP header names, log messages, a time regular expression and the SQL that creates the
 * wallpapers table. Other code reads them by name, since the file has no methods. No field is
 * final, so an assignment anywhere changes what every later reader gets.
 */
package com.google.android.material.textfield.strings;

public class TableStrings {

	public static String nameLabel="name";
	public static String transportContextsKey="transport_contexts";
	public static String rangeHeader="Range";
	public static String deviceKey="device";
	public static String p5Value="p5";
	public static String emailClientMissingMessage="Error: Email client component is null";
	public static String srationalType="SRATIONAL";
	public static String negativeButtonDescriptionResIdKey="NEGATIVE_BUTTON_CONTENT_DESCRIPTION_RES_ID_KEY";
	public static String iconThemePackageExtra="com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE";
	public static String fourSpaces="    ";
	public static String carouselLayoutManagerName="CarouselLayoutManager";
	public static String actionKey="action";
	public static String socketFactoryName="socketFactory";
	/**
	 * Same value as MessageStrings.themeResIdKey, held in a separate field.
	 */
	public static String themeResIdKeyName="THEME_RES_ID_KEY";
	public static String callKey="call";
	public static String circularDependencyMessage=". This is likely due to a circular dependency.";
	public static String engineName="Engine";
	public static String bValue="b";
	public static String containerTitleLabel="; containerTitle: ";
	public static String javaSpecVersionProperty="java.specification.version";
	public static String missingPointerIdMessage="Got ACTION_MOVE event but don't have an active pointer id.";
	public static String thisReceiverName="<this>";
	/**
	 * Same text as nameLabel, in a separate field.
	 */
	public static String nameKey="name";
	public static String subfileTypeTag="SubfileType";
	/**
	 * IF NOT EXISTS makes a repeat run do nothing. UNIQUE (url) makes a second insert with the
	 * same url fail the constraint. Name, author, url and thumbUrl must be non-null, while the
	 * numeric columns fall back to 0 when omitted.
	 */
	public static String createWallpapersTableSql="CREATE TABLE IF NOT EXISTS wallpapers"
							+ "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
							+ " name TEXT NOT NULL,"
							+ " author TEXT NOT NULL,"
							+ " url TEXT NOT NULL,"
							+ " thumbUrl TEXT NOT NULL,"
							+ " mimeType TEXT,"
							+ " size INTEGER DEFAULT 0,"
							+ " color INTEGER DEFAULT 0,"
							+ " width INTEGER DEFAULT 0,"
							+ " height INTEGER DEFAULT 0,"
							+ " UNIQUE (url))";
	/**
	 * The leading space lets it follow other text without a separator.
	 */
	public static String positionLabel=" position=";
	public static String emptyString="";
	/**
	 * Begins with " and" so it extends an existing WHERE condition. The ? placeholder takes a
	 * bound argument.
	 */
	public static String andExtrasClause=" and extras = ?";
	public static String oldSkuPurchaseIdKey="oldSkuPurchaseId";
	public static String fontWeightKey="font_weight";
	public static String activityKey="activity";
	/**
	 * Each group needs exactly two digits, so "09:05:30" matches but "9:05:30" does not. Nothing
	 * checks the ranges, so "99:99:99" also matches.
	 */
	public static String timeFormatPattern="^(\\d{2}):(\\d{2}):(\\d{2})$";
	public static String viewFlagsField="mViewFlags";
	public static String profileWrittenForFileName="profileinstaller_profileWrittenFor_lastUpdateTime.dat";
	public static String addBookmarkedIconErrorMessage="Database error: addBookmarkedIcon() failed to open database";
	public static String byLabel=" by ";
	public static String closeParen=")";
}
