package unnamed;

import android.view.View;

/** Long press on a row: opens the per-app settings of a selected app while a callback is set. */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final AppListAdapter adapter;
    public final boolean isSelected;
    public final String key;

    public ItemLongClickListener(AppListAdapter adapter, boolean isSelected, String key) {
        this.adapter = adapter;
        this.isSelected = isSelected;
        this.key = key;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (!isSelected || adapter.callback == null) return false;
        adapter.callback.showIconDialog(adapter.selectedItems.get(key));
        return true;
    }
}
