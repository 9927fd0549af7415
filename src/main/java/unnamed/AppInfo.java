package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** One row of an AppListAdapter: an installed app and, while selected, its AppItem. */
public class AppInfo {
    public final ApplicationInfo applicationInfo;
    public final String label;
    /** Launch component "pkg/cls", or null when the app has no launch intent. */
    public final String component;
    public AppItem item;

    public AppInfo(ApplicationInfo applicationInfo, PackageManager pm, String component, AppItem item) {
        this.applicationInfo = applicationInfo;
        this.label = String.valueOf(applicationInfo.loadLabel(pm));
        this.component = component;
        this.item = item;
    }
}
