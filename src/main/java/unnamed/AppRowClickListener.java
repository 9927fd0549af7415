/*
 * Toggles one app's selection in its AppListAdapter, re-sorts the filtered rows so selected apps
 * come first, redraws the list and reports the new count.
 */
package unnamed;

import android.view.View;

import java.util.Collections;

/** Row tap in an AppListAdapter: selects the app (appended to the order) or deselects it. */
public final class AppRowClickListener implements View.OnClickListener {
    public final AppListAdapter adapter;
    public final String key;
    public final AppInfo info;

    public AppRowClickListener(AppListAdapter adapter, String key, AppInfo info) {
        this.adapter = adapter;
        this.key = key;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        // remove returns null when the key was not selected, so one call both deselects and tells
        // which case applies. The AppItem stays on the AppInfo, so reselecting an app keeps its
        // overrides.
        if (adapter.selectedItems.remove(key) == null) {
            if (info.item == null) info.item = new AppItem(key);
            adapter.selectedItems.put(key, info.item);
        }
        Collections.sort(adapter.filteredApps, new AppComparator(adapter, (byte) 1));
        adapter.notifyDataSetChanged();
        if (adapter.selectionListener != null) {
            adapter.selectionListener.onCountChanged(adapter.selectedItems.size());
        }
    }
}
