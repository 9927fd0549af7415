package unnamed;

/** An installed launcher app that the app's icons do not theme: its label and its component "package/activity". */
public final class IconRequest {
    public final String name;
    public final String activity;
    public boolean selected;

    public IconRequest(String name, String activity) {
        this.name = name;
        this.activity = activity;
    }
}
