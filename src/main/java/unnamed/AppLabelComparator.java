/*
 * Sorts ApplicationInfo entries by their PackageManager labels, ignoring case. The tag is stored,
 * but compare never reads it.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Comparator;

/** Tag 2: applications by their label, ignoring case. */
public final class AppLabelComparator implements Comparator<ApplicationInfo> {
    public final PackageManager packageManager;
    public final byte tag;

    public AppLabelComparator(PackageManager packageManager, byte tag) {
        this.packageManager = packageManager;
        this.tag = tag;
    }

    @Override
    public int compare(ApplicationInfo a, ApplicationInfo b) {
        // Both labels are loaded again on every comparison.
        return a.loadLabel(packageManager).toString().compareToIgnoreCase(b.loadLabel(packageManager).toString());
    }
}
