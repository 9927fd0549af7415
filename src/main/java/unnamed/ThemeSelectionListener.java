package unnamed;

import android.app.Activity;

import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderConfigurationActivity;

import java.util.ArrayList;

/**
 * Tag 12: the mini folder's theme, stored as the position in the theme list; it colours the widget
 * and the popup's icons alike.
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
        MiniFolderConfigurationActivity configuration = (MiniFolderConfigurationActivity) activity;
        configuration.widgetThemeId = items.indexOf(item);
        configuration.themeId = configuration.widgetThemeId;
    }
}
