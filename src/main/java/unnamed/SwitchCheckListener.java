package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import com.oblavex.oneyou.themed.R;
import com.oblavex.oneyou.themed.widget.FolderWidgetConfigurationActivity;
import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderConfigurationActivity;

/**
 * Switches of the configuration screens. Mini folder: tag 0 individual settings (read on Save),
 * tag 1 the layout animation (relabels the layout), tag 2 categories (shows the category tools).
 * Folder: tag 3 per-app settings; while on, a long press on a selected app opens its settings.
 */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Activity activity;
    public final byte tag;

    public SwitchCheckListener(Activity activity, byte tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (tag == 1) {
            ((MiniFolderConfigurationActivity) activity).updateLayoutLabel();
        } else if (tag == 2) {
            MiniFolderConfigurationActivity configuration = (MiniFolderConfigurationActivity) activity;
            int visibility = checked ? View.VISIBLE : View.GONE;
            configuration.categoryContainer.setVisibility(visibility);
            configuration.findViewById(R.id.btn_add_category).setVisibility(visibility);
        } else if (tag == 3) {
            FolderWidgetConfigurationActivity configuration = (FolderWidgetConfigurationActivity) activity;
            // Before the app list has loaded, AppLoadTask reads the saved setting instead.
            if (configuration.appAdapter != null) {
                configuration.appAdapter.callback = checked ? new ShapeSelectionHandler(configuration) : null;
            }
        }
    }
}
