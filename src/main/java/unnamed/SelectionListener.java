package unnamed;

/** Told the number of apps selected in an AppListAdapter after each change. */
public interface SelectionListener {
    void onCountChanged(int count);
}
