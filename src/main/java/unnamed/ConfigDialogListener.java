package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderConfigurationActivity;

/** Tag 1: confirmed reset of a mini folder: drops all of this widget's settings and shows the screen anew, as for a new widget. */
public final class ConfigDialogListener implements DialogInterface.OnClickListener {
    public final MiniFolderConfigurationActivity activity;
    public final byte tag;

    public ConfigDialogListener(MiniFolderConfigurationActivity activity, byte tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String suffix = "_" + activity.appWidgetId;
        SharedPreferences.Editor editor = activity.prefs.edit();
        for (String key : activity.prefs.getAll().keySet()) {
            if ((key.startsWith("minifolder_") || key.startsWith("widget_bg_simple_")) && key.endsWith(suffix)) editor.remove(key);
        }
        editor.commit();
        // a new screen, as for a new widget (a recreate would bring back the controls' old states);
        // the host's wait for the configuration result passes to it
        activity.startActivity(new Intent(activity.getIntent()).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        activity.finish();
    }
}
