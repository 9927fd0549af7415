package unnamed;

import com.oblavex.oneyou.themed.widget.FolderWidgetConfigurationActivity;

import java.util.List;

/** Theme of one app in the folder's per-app dialog: "Default" at position 0 stores -1 (the folder's theme). */
public final class ThemeSelectListener implements OptionSelectionListener {
    public final FolderWidgetConfigurationActivity activity;
    public final AppItem entry;
    public final List<OptionItem> themes;

    public ThemeSelectListener(FolderWidgetConfigurationActivity activity, AppItem entry, List<OptionItem> themes) {
        this.activity = activity;
        this.entry = entry;
        this.themes = themes;
    }

    @Override
    public final void onBackgroundSelected(OptionItem item) {
        entry.themeId = themes.indexOf(item) - 1;
    }
}
