/*
 * Acts on a click for one AppItem in the folder widget configuration activity, chosen by mode.
 * Mode 0 opens an icon picker under request code 1002. Any other mode clears the item's custom
 * icon, refreshes its adapter entry, saves the configuration and shows a toast.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.oblavex.oneyou.themed.widget.FolderWidgetConfigurationActivity;

public final class IconPickerClickListener implements View.OnClickListener {
    public final byte mode;
    public final FolderWidgetConfigurationActivity activity;
    public final AppItem item;

    public IconPickerClickListener(FolderWidgetConfigurationActivity activity, AppItem item, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.item = item;
    }


    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // The activity records which item the pick is for before the picker starts.
                activity.pendingIcon = this.item;
                try {
                    Intent intent = new Intent("android.intent.action.PICK");
                    intent.setType("vnd.android.cursor.dir/shortcut.icon");
                    intent.setPackage(activity.getPackageName());
                    activity.startActivityForResult(intent, 1002);
                } catch (Exception e) {
                    Intent fallbackIntent = new Intent("android.intent.action.PICK");
                    fallbackIntent.setPackage(activity.getPackageName());
                    activity.startActivityForResult(fallbackIntent, 1002);
                }
                break;
            default:
                this.item.customIconName = null;
                this.item.hasCustomIcon = false;
                // The adapter may be null. In that case the reset is still saved and the toast
                // still shows.
                if (activity.appAdapter != null) {
                    activity.appAdapter.updateEntry(this.item);
                }
                activity.saveConfig();
                Toast.makeText(activity, "The icon has been reset.", Toast.LENGTH_SHORT).show()
            ;
            break;
        }
    }
}
