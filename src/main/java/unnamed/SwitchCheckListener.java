package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import com.oblavex.oneyou.themed.R;
import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderConfigurationActivity;

/**
 * Switches of the mini folder configuration: tag 0 individual settings (read on Save), tag 1 the
 * layout animation (relabels the layout), tag 2 categories (shows the category tools).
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
        }
    }
}
