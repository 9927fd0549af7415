/*
 * Fills the popup's folder adapter with the apps of the selected tab, looking them up in a map
 * keyed by the tab's text. Only selection acts; unselect and reselect do nothing.
 */
package unnamed;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderPopupActivity;

import java.util.List;
import java.util.Map;

/** A popup category tab shows that category's apps. */
public final class CategoryListener implements TabLayout.OnTabSelectedListener {
    public final MiniFolderPopupActivity activity;
    public final Map<String, List<AppItem>> categories;
    public final View root;
    public final int windowType;

    public CategoryListener(MiniFolderPopupActivity activity, Map<String, List<AppItem>> categories, View root, int windowType) {
        this.activity = activity;
        this.categories = categories;
        this.root = root;
        this.windowType = windowType;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab text that matches no category key gives null here, and the adapter is then left
        // empty.
        List<AppItem> apps = categories.get(String.valueOf(tab.getText()));
        // The adapter's own list is cleared and refilled in place, and notifyDataSetChanged then
        // redraws every row from it.
        activity.folderAdapter.items.clear();
        if (apps != null) activity.folderAdapter.items.addAll(apps);
        activity.folderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
