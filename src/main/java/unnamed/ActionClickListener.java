/*
 * Handles taps in the mini folder popup by tag: tag 0 opens the configuration screen for the
 * popup's current widget, and any other tag closes the popup with its exit animation.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderConfigurationActivity;
import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderPopupActivity;

/** Popup taps: tag 0 the settings button opens this folder's configuration, tags 1 and 2 (outside) close. */
public final class ActionClickListener implements View.OnClickListener {
    public final MiniFolderPopupActivity activity;
    public final byte tag;

    public ActionClickListener(MiniFolderPopupActivity activity, byte tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        if (tag == 0) {
            Intent intent = new Intent(activity, MiniFolderConfigurationActivity.class);
            // Passes the popup's currentWidgetId and IS_APP_MODE. The answer comes back through
            // the popup's resultLauncher, not through startActivityForResult.
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.currentWidgetId);
            intent.putExtra("IS_APP_MODE", true);
            activity.resultLauncher.launch(intent);
        } else {
            activity.dismissWithAnimation();
        }
    }
}
