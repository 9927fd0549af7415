package unnamed;

import com.oblavex.oneyou.themed.R;
import com.oblavex.oneyou.themed.widget.FolderWidgetConfigurationActivity;

/** Icon shape of one app in the folder's per-app dialog: "Default" (null) keeps the folder's shape. */
public final class IconSelectListener implements OptionSelectionListener {
    public final FolderWidgetConfigurationActivity activity;
    public final AppItem entry;
    public final byte tag;

    public IconSelectListener(FolderWidgetConfigurationActivity activity, AppItem entry, byte tag) {
        this.activity = activity;
        this.entry = entry;
        this.tag = tag;
    }

    @Override
    public final void onBackgroundSelected(OptionItem item) {
        entry.iconShape = item.resId == R.drawable.theme_preview_default2
                ? null : activity.getResources().getResourceEntryName(item.resId);
    }
}
