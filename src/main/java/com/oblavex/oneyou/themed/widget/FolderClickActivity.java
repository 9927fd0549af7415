package com.oblavex.oneyou.themed.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

/**
 * Started by a tap on a folder widget's grid: launches the app named by the row's
 * "COMPONENT_STRING" extra ("pkg/cls") and closes without showing anything.
 */
public class FolderClickActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String component = getIntent().getStringExtra("COMPONENT_STRING");
        ComponentName name = component == null ? null : ComponentName.unflattenFromString(component);
        if (name != null) {
            try {
                startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setComponent(name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException | SecurityException e) {
                // The app was removed or hides that activity: nothing to start.
            }
        }
        finish();
    }
}
