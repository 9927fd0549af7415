/*
 * A toggle-group listener that turns a checked button id into an integer option on a configuration
 * activity. kind selects the activity type and the field: 0 sets a
 * MiniFolderConfigurationActivity's columnCount, 1 sets its windowType, and any other kind sets a
 * FolderWidgetConfigurationActivity's columnCount. Unchecked events leave the field as it was, and
 * an unmatched id falls back to a default.
 */
package unnamed;

import android.app.Activity;

import com.google.android.material.button.MaterialButtonToggleGroup;

import com.oblavex.oneyou.themed.R;
import com.oblavex.oneyou.themed.widget.FolderWidgetConfigurationActivity;
import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderConfigurationActivity;

public final class OptionSelectListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final byte kind;
    public final Activity activity;
    /**
     * The activity must be the type that kind expects; otherwise the first checked event throws
     * ClassCastException.
     */
    public OptionSelectListener(Activity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean checked) {
        int option;
        switch (kind) {
            case 0:
                MiniFolderConfigurationActivity configurationActivity = (MiniFolderConfigurationActivity)activity;
                if (checked) {
                    if (checkedId == R.id.btn_col_1) {
                        option = 1;
                    } else if (checkedId == R.id.btn_col_2) {
                        option = 2;
                    } else if (checkedId == R.id.btn_col_3) {
                        option = 3;
                    } else if (checkedId == R.id.btn_col_5) {
                        option = 5;
                    } else option = 4;
                    configurationActivity.columnCount = option;
                }
                break;
            case 1:
                MiniFolderConfigurationActivity miniFolderConfigurationActivity = (MiniFolderConfigurationActivity)activity;
                if (checked) {
                    if (checkedId == R.id.btn_type_dialog) {
                        option = 1;
                    } else if (checkedId == R.id.btn_type_popover) {
                        option = 2;
                    } else if (checkedId == R.id.btn_type_fullscreen) {
                        option = 3;
                    } else if (checkedId == R.id.btn_type_sidesheet) {
                        option = 4;
                    } else option = 0;
                    miniFolderConfigurationActivity.windowType = option;
                }
                break;
            default:
                FolderWidgetConfigurationActivity configurationActivity2 = (FolderWidgetConfigurationActivity)activity;
                if (checked) {
                    if (checkedId == R.id.btn_col_1) {
                        option = 1;
                    } else if (checkedId == R.id.btn_col_3) {
                        option = 3;
                    } else if (checkedId == R.id.btn_col_4) {
                        option = 4;
                    } else if (checkedId == R.id.btn_col_5) {
                        option = 5;
                    } else option = 2;
                    configurationActivity2.columnCount = option;
                }
                break;
        }
    }
}
