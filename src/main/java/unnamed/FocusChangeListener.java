/*
 * Saves the mini folder's edited title when the popup's title field loses focus, under a
 * preference key per widget id. It then updates that widget so its label shows the new name.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderPopupActivity;
import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderWidget;

/** When the popup's title loses focus, the folder's name is saved and the widget relabelled. */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final MiniFolderPopupActivity activity;
    public final SharedPreferences prefs;
    public final EditText title;

    public FocusChangeListener(MiniFolderPopupActivity activity, SharedPreferences prefs, EditText title) {
        this.activity = activity;
        this.prefs = prefs;
        this.title = title;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus only starts an edit. Saving waits for the loss of focus, which the Done
        // key also causes by clearing focus.
        if (hasFocus) return;
        // For widget 42, for example, the name is stored under minifolder_name_42.
        prefs.edit().putString("minifolder_name_" + activity.currentWidgetId, title.getText().toString()).apply();
        MiniFolderWidget.updateWidget(activity, AppWidgetManager.getInstance(activity), activity.currentWidgetId);
    }
}
