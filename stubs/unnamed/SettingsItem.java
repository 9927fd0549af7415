package unnamed;

/**
 * Stand-in for the dashboard library's settings row: a header (icon, title) or a row (subtitle,
 * content, footer) of a kind.
 */
public final class SettingsItem {
    public final int icon;
    public final String title;
    public String subtitle;
    public final String content;
    public String footer;
    public final SettingsItemType type;

    public SettingsItem(int icon, String title, String subtitle, String content, String footer, SettingsItemType type) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.footer = footer;
        this.type = type;
    }
}
