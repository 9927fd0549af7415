/*
 * Runs on a background thread. It queries the launcher activities, keeping the first
 * ApplicationInfo found for each package and skipping this app's own package. It then posts to the
 * main looper. There a ShapeSelectionHandler becomes the adapter's selection listener (and also
 * its per-app callback when individual settings are enabled), the list replaces the loading
 * indicator, and the handler receives the starting selection count.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.oblavex.oneyou.themed.widget.FolderWidgetConfigurationActivity;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Loads the launcher apps for the folder configuration off the main thread (one row per package,
 * this app left out), then installs the app list with the saved selection on the main thread.
 */
public final class AppLoadTask implements Runnable {
    public final FolderWidgetConfigurationActivity activity;
    public final ArrayList<String> savedItems;
    public final boolean individualEnabled;

    public AppLoadTask(FolderWidgetConfigurationActivity activity, ArrayList<String> savedItems, boolean individualEnabled) {
        this.activity = activity;
        this.savedItems = savedItems;
        this.individualEnabled = individualEnabled;
    }

    @Override
    public final void run() {
        PackageManager pm = activity.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<ApplicationInfo> apps = new ArrayList<>();
        // seen.add returns false for a package already added, so an app with several launcher
        // activities still gets one row.
        HashSet<String> seen = new HashSet<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            String pkg = info.activityInfo.packageName;
            if (!pkg.equals(activity.getPackageName()) && seen.add(pkg)) {
                apps.add(info.activityInfo.applicationInfo);
            }
        }
        // The adapter and views may only be touched on the main thread, so that work is posted.
        // apps is complete before the post.
        new Handler(Looper.getMainLooper()).post(() -> {
            ShapeSelectionHandler handler = new ShapeSelectionHandler(activity);
            AppListAdapter adapter = new AppListAdapter(apps, pm, handler, savedItems);
            adapter.gridMode = activity.gridMode;
            if (individualEnabled) adapter.callback = handler;
            activity.appAdapter = adapter;
            activity.appListRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            activity.appListRecyclerView.setAdapter(adapter);
            if (activity.loadingIndicator != null) activity.loadingIndicator.setVisibility(View.GONE);
            activity.appListRecyclerView.setVisibility(View.VISIBLE);
            // No tap has happened yet, so the handler is called directly to see the saved
            // selection's size at the start.
            handler.onCountChanged(adapter.selectedItems.size());
        });
    }
}
