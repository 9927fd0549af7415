/*
 * Shows installed packages as list or grid rows, lets the user select launchable apps in an order,
 * and loads row icons off the main thread. The constructor rebuilds the selection from saved
 * strings, wraps each package in an AppInfo with its launch component and any saved item, then
 * sorts a copy into filteredApps. Binding reads filteredApps by position, takes icons from
 * iconCache or hands them to a four-thread pool, and derives each row's highlight, order number,
 * badge and separator from selectedItems. filter rebuilds filteredApps from allApps, and
 * updateEntry replaces a selected item in both the map and its AppInfo.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavex.oneyou.themed.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public boolean gridMode = false;
    public final PackageManager packageManager;
    public final ArrayList<AppInfo> allApps;
    public final ArrayList<AppInfo> filteredApps;
    public final ExecutorService executor = Executors.newFixedThreadPool(4);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final BitmapLruCache iconCache;
    public final ColorDrawable placeholderIcon = new ColorDrawable(Color.TRANSPARENT);
    /**
     * Keyed by flattened component string; insertion order is the selection order, which is shown
     * as the row's 1-based number and is the order getSelectedComponents returns.
     */
    public final LinkedHashMap<String, AppItem> selectedItems = new LinkedHashMap<>();
    public final SelectionListener selectionListener;
    public boolean filtering = false;
    public AppListCallback callback;

    public AppListAdapter(
        ArrayList<ApplicationInfo> packages,
        PackageManager packageManager,
        SelectionListener selectionListener,
        ArrayList<String> selectedSet
    ) {
        this.packageManager = packageManager;
        this.selectionListener = selectionListener;
        // maxMemory is in bytes, so this is one eighth of the heap in kilobytes: a 256 MB heap
        // gives 262144 / 8 = 32768. A non-positive result falls back to 60.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
        this.iconCache = new BitmapLruCache(cacheSize > 0 ? cacheSize : 60, (byte) 2);

        // Restore previously selected items
        for (String flattened : selectedSet) {
            // Empty strings are skipped. A repeated component overwrites the earlier value but
            // keeps its first position in the map.
            if (!flattened.isEmpty()) {
                AppItem restored = AppItem.parse(flattened);
                selectedItems.put(restored.component, restored);
            }
        }

        allApps = new ArrayList<>();
        for (ApplicationInfo packageInfo : packages) {
            // getLaunchIntentForPackage returns null for packages with no launcher activity.
            Intent intent = packageManager.getLaunchIntentForPackage(packageInfo.packageName);
            // Packages with no launch intent get a null component. They are listed but rendered
            // disabled in onBindViewHolder.
            String componentName = (intent != null && intent.getComponent() != null)
                ? intent.getComponent().flattenToString()
                : null;
            // Only a selected component gets its saved item; all other AppInfo objects receive
            // null.
            AppItem savedItem = (componentName != null && selectedItems.containsKey(componentName))
                ? selectedItems.get(componentName)
                : null;
            allApps.add(new AppInfo(packageInfo, packageManager, componentName, savedItem));
        }
        // Positions index this copy, which holds the same AppInfo objects as allApps, so changes
        // to an AppInfo show in both lists.
        filteredApps = new ArrayList<>(allApps);
        Collections.sort(filteredApps, new AppComparator(this, (byte) 1));
    }

    @Override
    public final int getItemViewType(int position) {
        // Returns 1 for grid and 0 for list. These values must match the layout choice in onCreateViewHolder.
        return gridMode ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.app_list_item;
        if (viewType == 1) layoutId = R.layout.app_list_item_grid;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        AppViewHolder holder = new AppViewHolder(view);
        holder.icon = view.findViewById(R.id.app_icon);
        holder.editIndicator = view.findViewById(R.id.edit_indicator);
        holder.name = view.findViewById(R.id.app_name);
        holder.orderNumber = view.findViewById(R.id.selection_order_number);
        holder.separator = view.findViewById(R.id.separator_view);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int pos = position;
        String selectedKey;
        final AppInfo appInfo;

        final AppViewHolder appHolder = (AppViewHolder) holder;
        appInfo = filteredApps.get(pos);
        appHolder.name.setText(appInfo.label);

        if (appInfo.component != null) {
            appHolder.itemView.setEnabled(true);
            appHolder.itemView.setAlpha(1.0f);
            // The tag records which component this recycled row now shows.
            appHolder.icon.setTag(appInfo.component);
            Drawable cachedIcon = (Drawable) iconCache.get(appInfo.component);
            if (cachedIcon != null) {
                appHolder.icon.setImageDrawable(cachedIcon);
            } else {
                appHolder.icon.setImageDrawable(placeholderIcon);
                // On a cache miss the transparent placeholder shows at once and the icon load runs
                // on the pool instead of during binding.
                executor.execute(new IconLoadTask(this, appInfo, appInfo.component, appHolder, (byte) 2));
            }

            selectedKey = appInfo.component;
            boolean isSelected = selectedItems.containsKey(selectedKey);

            // Update edit indicator badge
            if (isSelected && appHolder.editIndicator != null) {
                AppItem selectedItem = selectedItems.get(selectedKey);
                // The badge needs both a selection and an item whose themeId is not -1 or whose
                // iconShape is set.
                appHolder.editIndicator.setVisibility(selectedItem != null && (selectedItem.themeId != -1 || selectedItem.iconShape != null) ? View.VISIBLE : View.GONE);
            } else if (appHolder.editIndicator != null) {
                appHolder.editIndicator.setVisibility(View.GONE);
            }

            if (isSelected) {
                appHolder.itemView.setBackgroundColor(
                    appHolder.itemView.getContext().getColor(R.color.cardStroke)
                );

                // Counts the keys ahead of this one, then adds one for a 1-based number: for keys
                // A, B, C and selectedKey C the loop counts A and B, giving 2, then 3.
                Iterator<String> iterator = selectedItems.keySet().iterator();
                int order = 0;
                while (iterator.hasNext() && !iterator.next().equals(selectedKey)) {
                    order++;
                }
                order++;

                appHolder.orderNumber.setText(String.valueOf(order));
                appHolder.orderNumber.setVisibility(View.VISIBLE);
            } else {
                appHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
                appHolder.orderNumber.setVisibility(View.GONE);
            }

            // Listeners are replaced on every bind so a recycled row never keeps the previous
            // app's key. The long-click listener keeps the selection state as it was at bind time.
            appHolder.itemView.setOnClickListener(
                new AppRowClickListener(this, selectedKey, appInfo)
            );

            appHolder.itemView.setOnLongClickListener(
                new ItemLongClickListener(this, isSelected, selectedKey)
            );

            // Layouts that have no separator view stop here.
            if (appHolder.separator == null) return;

            // The separator closes a run of selected items
            int separatorVisibility = View.GONE;
            // For rows A and B selected and C not, A's separator stays hidden and B's shows. A
            // selected last row always shows it.
            if (isSelected) {
                int nextPos = pos + 1;
                if (nextPos < filteredApps.size()) {
                    String nextKey = filteredApps.get(nextPos).component;
                    if (nextKey == null || !selectedItems.containsKey(nextKey)) {
                        separatorVisibility = View.VISIBLE;
                    }
                } else {
                    separatorVisibility = View.VISIBLE;
                }
            }

            appHolder.separator.setVisibility(separatorVisibility);
            return;
        }

        // Rows without a launch component are dimmed and disabled. The untagged placeholder drops
        // the recycled row's icon and any load still pending for it, and the highlight goes too.
        appHolder.itemView.setEnabled(false);
        appHolder.itemView.setAlpha(0.5f);
        appHolder.icon.setTag(null);
        appHolder.icon.setImageDrawable(placeholderIcon);
        appHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        if (appHolder.separator != null) appHolder.separator.setVisibility(View.GONE);
        appHolder.orderNumber.setVisibility(View.GONE);
        if (appHolder.editIndicator != null) {
            appHolder.editIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        return filteredApps.size();
    }

    /**
     * The selection is left untouched; only the visible rows change.
     */
    public final void filter(String query) {
        filteredApps.clear();

        // An empty query restores every app. Otherwise a label matches when it contains the query
        // anywhere, compared in lower case under the default locale.
        if (query.isEmpty()) {
            filteredApps.addAll(allApps);
        } else {
            String lowerQuery = query.toLowerCase(Locale.getDefault());
            for (AppInfo appInfo : allApps) {
                if (appInfo.label.toLowerCase(Locale.getDefault()).contains(lowerQuery)) {
                    filteredApps.add(appInfo);
                }
            }
        }

        // Resorting with the constructor's comparator keeps filtered rows in the same order as the
        // full list, and the full refresh is needed because any row may have moved.
        Collections.sort(filteredApps, new AppComparator(this, (byte) 1));
        notifyDataSetChanged();
    }

    public final ArrayList<String> getSelectedComponents() {
        ArrayList<String> components = new ArrayList<>();
        // Serialized in selection order, one string per selected item.
        for (AppItem valueRef : selectedItems.values()) {
            components.add(valueRef.serialize());
        }
        return components;
    }

    /** Replaces an already selected item and refreshes the list */
    public final void updateEntry(AppItem updatedAppItem) {
        // Components that are not selected are ignored. Putting onto an existing key keeps its
        // position, so the row's order number does not change.
        String key = updatedAppItem.component;
        if (selectedItems.containsKey(key)) {
            selectedItems.put(key, updatedAppItem);
            // Also update the matching AppInfo
            for (AppInfo info : allApps) {
                // Calling equals on key handles AppInfo objects whose component is null, and only
                // the first match is updated.
                if (key.equals(info.component)) {
                    info.item = updatedAppItem;
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }
}
