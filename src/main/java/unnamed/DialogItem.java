package unnamed;

/** A row of the purchase chooser (MultiModeAdapter mode 0). */
public final class DialogItem {
    public final String title;

    public DialogItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
