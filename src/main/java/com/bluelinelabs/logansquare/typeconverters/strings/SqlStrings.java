/*
 * The last table of public static String fields, in SqlStrings, including SQL text and message
 * fragments. Like the other tables it has no methods. Its fields are mutable and shared, so
 * callers read the current value each time. Several fields are bare punctuation meant to be joined
 * with other values.
 */
package com.bluelinelabs.logansquare.typeconverters.strings;

public class SqlStrings {
    public static String ANpdMsPWAGF = "}@";
    public static String AnICioY = "byteCount: ";
    public static String BWOqEGDCBGWjVq = "query";
    public static String ChyKDf = "flex_duration";
    public static String DeEhaZZ = "CachedViewHolder to be recycled: ";
    public static String EgFldZUofqDGP = "STYLE_4";
    public static String FJwqtmog = "INT32";
    public static String FiO = "Fragment no longer exists for key ";
    public static String FpFCK = "class";
    public static String GSeEigXygOq = "Please set end drawable using R.attr#closeIcon.";
    public static String INVbhFsTK = ": ";
    /**
     * A selection clause with one question-mark placeholder, so it must be run with exactly one
     * bound argument.
     */
    public static String JEKSC = "kind = 1 AND video_id = ?";
    public static String MTWFHrcwcLZZ = "Fragment ";
    public static String OFwyvgKtZx = "typeSubtype.group(2)";
    /**
     * A set of punctuation characters that includes a space, both kinds of quote and one
     * backslash. The escaped double quote and the doubled backslash each count as a single
     * character.
     */
    public static String OgcHrIW = " \"':;<=>@[]^`{}|/\\?#";
    public static String PqnPw = "cursor";
    public static String QLkitwj = "log_source";
    public static String QvppIUAtZp = "Order of dexfiles in metadata did not match baseline";
    public static String RRKSQVXb = "callbacks == null";
    public static String RUGOHVRI = "_state";
    public static String TvKNvghoLLBtV = "Purchase. Json: ";
    public static String UZrM = "call";
    public static String UhUyxBqvDf = "Invalid marker: ";
    public static String UzWhtpMMGFKo = "";
    public static String VCfgXqeRUE = "FragmentManager";
    public static String VQhtvh = "transform";
    public static String WJV = "com.google.android.apps.muzei.api.OPEN_ARTWORK_INFO";
    public static String WnvHIrRE = "gitlab.";
    public static String WrNpkOcKvug = "Failed to initialize DeferredSocketAdapter ";
    public static String XljkAffW = "<this>";
    /**
     * The newline and indentation around the statement are part of the value and harmless to SQL
     * parsing. IF NOT EXISTS makes a second run on a database that already has this index a no-op
     * instead of an error.
     */
    public static String ZUR = "\n    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)\n    ";
    public static String ZqMHituHkDDxOZa = "INAPP_PURCHASE_DATA_LIST";
    public static String aeGBzBC = "Error inflating menu XML";
    public static String eHSusDAqPA = "delegate";
    public static String etjIcOqmNpZ = "; uniqueId: ";
    public static String gGNqgNSLXPzZT = "Corruption reported by sqlite on database: ";
    public static String hhsiVlJFViMui = "=";
    /**
     * Ends with an equals sign, so the number to store must be appended. With no WHERE clause, the
     * statement sets the column on every row of that table.
     */
    public static String jABxKgIyqJyQNn = "UPDATE global_log_event_state SET last_metrics_upload_ms=";
    /**
     * Begins with a closing parenthesis and ends with an opening one, so it sits between two
     * concatenated numbers, for example an index before it and a size after it.
     */
    public static String jMX = ") is greater than size (";
    public static String jyXIikAHxvQkGyi = "type";
    public static String kMyeJFEKDGcvoL = "RMFragment";
    /**
     * Ends with a trailing space after the last word so the rejected capacity value can be
     * appended directly.
     */
    public static String kNDXPn = "Buffered channel capacity must be at least 1, but ";
    public static String kXMrrHNN = "CASCADE";
    public static String kdpNLT = "next_schedule_time_override";
    public static String lcw = "Unregistering network callback";
    public static String nsnE = "builder";
    public static String pHUWIoGs = " starting at ";
    public static String pWKr = "Array is empty.";
    public static String rCvycCEJbFoO = "APEX";
    public static String rmfvrowdWb = "failed_client_id";
    public static String tokbKaVPaRuNbAq = "Ignoring Animation set on ";
    /**
     * A single comma with no space, so joined values come out with no gap between them.
     */
    public static String vqKMtctyvxJZhRt = ",";
    public static String vyPLi = "Adding command ";
    public static String wJVCTs = "action";
    public static String wlrI = "requires_storage_not_low";
    /**
     * A single slash, usable as a path separator when concatenating segments.
     */
    public static String yQWwJka = "/";
}
