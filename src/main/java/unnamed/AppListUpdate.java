/*
 * Runs on the main thread once the apps are loaded. It builds the AppListAdapter from the loaded
 * apps and the saved selection, swaps the progress view for the list, and labels the Save button.
 * It then serves as the adapter's selection listener and callback. While categories are on, each
 * change copies the apps just added or dropped into the selected category and saves the
 * categories.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderConfigurationActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Shows the loaded app list on the configuration screen (main thread), then follows its
 * selection: the Save button's count, the selected category's apps, and the icon editor.
 */
public final class AppListUpdate implements Runnable, SelectionListener, AppListCallback {
    public final MiniFolderConfigurationActivity activity;
    public final ArrayList<ApplicationInfo> apps;
    public final PackageManager packageManager;
    public final MaterialSwitch categoriesSwitch;
    public final ArrayList<String> selectedApps;
    /** The selection before the latest tap, to tell which app it added or dropped. */
    public final LinkedHashSet<String> previous = new LinkedHashSet<>();

    public AppListUpdate(MiniFolderConfigurationActivity activity, ArrayList<ApplicationInfo> apps, PackageManager packageManager, MaterialSwitch categoriesSwitch, ArrayList<String> selectedApps) {
        this.activity = activity;
        this.apps = apps;
        this.packageManager = packageManager;
        this.categoriesSwitch = categoriesSwitch;
        this.selectedApps = selectedApps;
    }

    @Override
    public void run() {
        // The load finishes later than the screen opens, so the activity may already be destroyed.
        // In that case its views are left alone.
        if (activity.isDestroyed()) return;
        AppListAdapter adapter = new AppListAdapter(apps, packageManager, this, selectedApps);
        adapter.callback = this;
        // The activity's initialized flag sets both the adapter's grid mode and, below, a
        // four-column grid instead of a single-column list.
        adapter.gridMode = activity.initialized;
        // Seeds previous with the saved selection, so the first tap's diff reports only that tap's
        // change.
        previous.addAll(adapter.selectedItems.keySet());
        activity.appListAdapter = adapter;
        activity.appListRecycler.setLayoutManager(activity.initialized ? new GridLayoutManager(activity, 4) : new LinearLayoutManager(activity));
        activity.appListRecycler.setAdapter(adapter);
        if (activity.appListProgress != null) activity.appListProgress.setVisibility(View.GONE);
        activity.appListRecycler.setVisibility(View.VISIBLE);
        updateSaveButton(adapter.selectedItems.size());
    }

    public void updateSaveButton(int count) {
        // With nothing selected the button reads SELECT APPS (0) and is disabled. With three
        // selected it reads SAVE (3).
        activity.saveButton.setText(count == 0 ? "SELECT APPS (0)" : "SAVE (" + count + ")");
        activity.saveButton.setEnabled(count > 0);
    }

    /** While categories are on, the app just tapped joins or leaves the selected category. */
    @Override
    public void onCountChanged(int count) {
        updateSaveButton(count);
        LinkedHashSet<String> now = new LinkedHashSet<>(activity.appListAdapter.selectedItems.keySet());
        List<AppItem> category = activity.selectedCategory == null ? null : activity.categoryItems.get(activity.selectedCategory);
        if (categoriesSwitch.isChecked() && category != null) {
            // Example: previous {a, b} and now {b, c}. a is removed from the category, and c's
            // AppItem is appended.
            for (String component : previous) {
                if (!now.contains(component)) category.removeIf(app -> app.component.equals(component));
            }
            for (String component : now) {
                if (!previous.contains(component)) category.add(activity.appListAdapter.selectedItems.get(component));
            }
            activity.saveCategories();
        }
        // previous is refreshed even when no category was edited, so the next diff always starts
        // from this tap.
        previous.clear();
        previous.addAll(now);
    }

    /** Starts the icon picker for this app; onActivityResult stores the answer in editingItem. */
    @Override
    public void showIconDialog(AppItem item) {
        activity.editingItem = item;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("vnd.android.cursor.dir/shortcut.icon");
        // setPackage limits the shortcut-icon pick to this app's own activities.
        intent.setPackage(activity.getPackageName());
        activity.startActivityForResult(intent, 1002);
    }
}
