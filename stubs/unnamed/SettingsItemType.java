package unnamed;

/** Stand-in for the dashboard library's settings row kinds. */
public enum SettingsItemType {
    HEADER, CACHE, ICON_REQUEST, RESTORE, PREMIUM_REQUEST, THEME, MATERIAL_YOU, NOTIFICATIONS, LANGUAGE,
    CHANGELOG, REPORT_BUGS, RESET_TUTORIAL
}
