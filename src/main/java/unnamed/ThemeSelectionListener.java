package unnamed;

import android.app.Activity;

import com.oblavex.oneyou.themed.widget.FolderWidgetConfigurationActivity;
import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderConfigurationActivity;

import java.util.ArrayList;

/**
 * A configuration screen's theme list; the theme is stored as its position in the list. Tag 12:
 * the mini folder's, which colours the widget and the popup's icons alike. Tag 7: the folder's.
 */
public final class ThemeSelectionListener implements OptionSelectionListener {
    public final Activity activity;
    public final ArrayList<OptionItem> items;
    public final byte tag;

    public ThemeSelectionListener(Activity activity, ArrayList<OptionItem> items, byte tag) {
        this.activity = activity;
        this.items = items;
        this.tag = tag;
    }

    @Override
    public void onBackgroundSelected(OptionItem item) {
        if (tag == 7) {
            ((FolderWidgetConfigurationActivity) activity).themeId = items.indexOf(item);
            return;
        }
        MiniFolderConfigurationActivity configuration = (MiniFolderConfigurationActivity) activity;
        configuration.widgetThemeId = items.indexOf(item);
        configuration.themeId = configuration.widgetThemeId;
    }
}
