/*
 * Lists installed apps for the app widget configuration screen and records the tapped one as the
 * widget's app. allApps, a copy taken at construction, is the source; apps, the caller's list,
 * holds what is shown and is rebuilt by filterAndSort. The selected package is kept here for
 * highlighting and ordering, and on the activity for saving. A tap updates both and enables the
 * activity's save button. gridMode switches every item between the row and cell layouts through
 * the view type.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavex.oneyou.themed.R;
import com.oblavex.oneyou.themed.widget.AppWidgetConfigurationActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The configuration screen's app list, as rows or (gridMode) as grid cells. A tap makes the app
 * the widget's app and enables Save; the search filters by label, the chosen app first.
 */
public final class GridAdapter extends RecyclerView.Adapter<GridAdapter.Holder> {
    public final List<ApplicationInfo> apps;
    public final List<ApplicationInfo> allApps;
    public final PackageManager pm;
    public final AppWidgetConfigurationActivity activity;
    public String selectedPackageName;
    public boolean gridMode = false;

    public GridAdapter(List<ApplicationInfo> apps, PackageManager pm, AppWidgetConfigurationActivity activity, String selectedPackageName) {
        this.apps = apps;
        // The copy keeps the full set after filtering clears apps. Because apps is the caller's
        // own list, the caller also sees each filter's result.
        this.allApps = new ArrayList<>(apps);
        this.pm = pm;
        this.activity = activity;
        this.selectedPackageName = selectedPackageName;
    }

    /**
     * loadLabel runs on every call, so filtering and each sort comparison ask the package manager
     * again.
     */
    private String label(ApplicationInfo app) {
        return app.loadLabel(pm).toString();
    }

    /** Keeps the apps whose label contains the query, ignoring case: the chosen one first, then by label. */
    public void filterAndSort(String query) {
        // A null query becomes empty, which every label contains, so null shows all apps.
        String lowerQuery = query == null ? "" : query.toLowerCase(Locale.getDefault());
        apps.clear();
        for (ApplicationInfo app : allApps) {
            if (label(app).toLowerCase(Locale.getDefault()).contains(lowerQuery)) apps.add(app);
        }
        // With X selected and labels Zeta, Alpha and X, the order becomes X, Alpha, Zeta.
        apps.sort((a, b) -> {
            boolean aSelected = a.packageName.equals(selectedPackageName);
            // When exactly one of the two is the selected app, that one sorts first; otherwise the
            // labels decide, ignoring case.
            if (aSelected != b.packageName.equals(selectedPackageName)) return aSelected ? -1 : 1;
            return label(a).compareToIgnoreCase(label(b));
        });
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position shares one view type. Views already on screen keep their old layout until
        // the adapter is notified of a change.
        return gridMode ? 1 : 0;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.app_grid_adapter_cell : R.layout.app_grid_adapter_row;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ApplicationInfo app = apps.get(position);
        holder.icon.setImageDrawable(app.loadIcon(pm));
        holder.name.setText(label(app));
        // The background is set both ways on every bind, because a recycled view would otherwise
        // keep the highlight of the app it showed before.
        holder.itemView.setBackgroundResource(app.packageName.equals(selectedPackageName) ? R.color.option_selected : android.R.color.transparent);
        // The listener is set again on each bind and captures this position's app, so a tap always
        // picks the app the row shows.
        holder.itemView.setOnClickListener(v -> {
            selectedPackageName = app.packageName;
            activity.selectedAppInfo = app;
            activity.selectedPackageName = app.packageName;
            activity.saveButton.setEnabled(true);
            // Rebinding all rows moves the highlight to the new choice. The order stays as it is
            // until the next filterAndSort.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /** One app: its icon and label. */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_grid_adapter_icon);
            name = itemView.findViewById(R.id.app_grid_adapter_name);
        }
    }
}
