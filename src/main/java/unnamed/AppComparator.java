/*
 * Compares two app rows by the position of their components in the key order of the adapter's
 * selection map. Rows that are not selected, or have no component, fall back to a label compare
 * that ignores case.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;

/** Orders an AppListAdapter's rows: selected apps first in selection order, then the rest by label. */
public final class AppComparator implements Comparator<AppInfo> {
    public final AppListAdapter adapter;
    public final byte tag;

    public AppComparator(AppListAdapter adapter, byte tag) {
        this.adapter = adapter;
        this.tag = tag;
    }

    @Override
    public final int compare(AppInfo a, AppInfo b) {
        // indexOf gives -1 for a component that is not selected. The keys are copied again on
        // every comparison.
        ArrayList<String> order = new ArrayList<>(adapter.selectedItems.keySet());
        int ia = a.component == null ? -1 : order.indexOf(a.component);
        int ib = b.component == null ? -1 : order.indexOf(b.component);
        // Example: with selection keys [B, A], B (index 0) sorts before A (index 1), and both sort
        // before any row that is not selected.
        if (ia != -1 || ib != -1) {
            if (ia == -1) return 1;
            if (ib == -1) return -1;
            return Integer.compare(ia, ib);
        }
        return a.label.compareToIgnoreCase(b.label);
    }
}
