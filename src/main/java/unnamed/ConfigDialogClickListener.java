package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.oblavex.oneyou.themed.widget.FolderWidget;
import com.oblavex.oneyou.themed.widget.FolderWidgetConfigurationActivity;

/** "Yes" of the folder's reset dialog: removes this widget's folder settings and shows the screen anew, as for a new widget. */
public final class ConfigDialogClickListener implements DialogInterface.OnClickListener {
    public static final String[] FOLDER_KEYS = {"folder_columns_", "folder_widget_shape_", "folder_icon_shape_",
            "folder_show_names_", "folder_item_anim_", "folder_theme_id_", "folder_individual_enabled_",
            "folder_apps_components_"};
    public final FolderWidgetConfigurationActivity activity;
    public final byte tag;

    public ConfigDialogClickListener(FolderWidgetConfigurationActivity activity, byte tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", Context.MODE_PRIVATE).edit();
        for (String key : FOLDER_KEYS) editor.remove(key + activity.widgetId);
        editor.commit();
        FolderWidget.updateFolderWidget(activity, AppWidgetManager.getInstance(activity), activity.widgetId);
        // a new screen, as for a new widget (a recreate would bring back the controls' old states);
        // the host's wait for the configuration result passes to it
        activity.startActivity(new Intent(activity.getIntent()).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        activity.finish();
    }
}
