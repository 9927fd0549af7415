package unnamed;

/** Opens the per-app settings of a selected app (long press in an AppListAdapter). */
public interface AppListCallback {
    void showIconDialog(AppItem entry);
}
