package unnamed;

/**
 * One app chosen for a folder, with its per-app overrides. Stored as text by serialize(): a bare
 * "pkg/cls" when nothing is overridden, else "pkg/cls;shape;themeId;customIcon" (empty = none).
 * The text holds no "|", which separates the items of a folder.
 */
public class AppItem {
    /** Flattened component, "pkg/cls". */
    public String component;
    /** Icon shape drawable name, or null to use the folder's. */
    public String iconShape;
    /** Theme index, or -1 to use the folder's. */
    public int themeId = -1;
    /** Icon-pack drawable name picked for this app. */
    public String customIconName;
    public boolean hasCustomIcon;

    public AppItem(String component) {
        this.component = component;
    }

    public String serialize() {
        if (iconShape == null && themeId == -1 && !hasCustomIcon) return component;
        return component + ";" + (iconShape == null ? "" : iconShape) + ";" + themeId + ";"
                + (hasCustomIcon && customIconName != null ? customIconName : "");
    }

    /** Reads serialize()'s text, or a bare "pkg/cls". */
    public static AppItem parse(String text) {
        String[] parts = text.split(";", -1);
        AppItem item = new AppItem(parts[0]);
        if (parts.length == 4) {
            item.iconShape = parts[1].isEmpty() ? null : parts[1];
            try {
                item.themeId = Integer.parseInt(parts[2]);
            } catch (NumberFormatException e) {
                item.themeId = -1;
            }
            item.hasCustomIcon = !parts[3].isEmpty();
            item.customIconName = item.hasCustomIcon ? parts[3] : null;
        }
        return item;
    }
}
