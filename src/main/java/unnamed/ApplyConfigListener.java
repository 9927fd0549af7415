package unnamed;

import android.app.Dialog;
import android.view.View;

import com.oblavex.oneyou.themed.widget.FolderWidgetConfigurationActivity;

/** "Apply" of the folder's per-app dialog: hands the edited app to the list and closes the dialog. */
public final class ApplyConfigListener implements View.OnClickListener {
    public final FolderWidgetConfigurationActivity activity;
    public final AppItem entry;
    public final Dialog dialog;
    public final byte tag;

    public ApplyConfigListener(FolderWidgetConfigurationActivity activity, AppItem entry, Dialog dialog, byte tag) {
        this.activity = activity;
        this.entry = entry;
        this.dialog = dialog;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        if (activity.appAdapter != null) activity.appAdapter.updateEntry(entry);
        dialog.dismiss();
    }
}
