/*
 * Robolectric tests of MainActivity. The first launches it with "position" 3: the fourth section
 * button, the current one, is disabled, the first is enabled and a fragment sits in the section
 * container. The second checks that a shortcut-icon pick resolves to MainActivity. It clicks the
 * icon whose content description names a sample drawable and expects the activity to finish with
 * RESULT_OK and that drawable's resource name.
 */
package com.oblavex.oneyou.themed.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.oblavex.oneyou.themed.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher: the section the "position" extra names, and the icon pick. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void positionExtraShowsThatSection() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 3);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewGroup buttons = activity.findViewById(R.id.section_buttons);
        // The current section's button is the disabled one; index 3 matches the extra.
        assertFalse(buttons.getChildAt(3).isEnabled());
        assertTrue(buttons.getChildAt(0).isEnabled());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.section_container));
    }

    @Test
    public void iconPickReturnsTheChosenIcon() {
        Intent pick = new Intent(Intent.ACTION_PICK).setType("vnd.android.cursor.dir/shortcut.icon")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Proves the manifest routes this pick inside the app's own package to MainActivity.
        assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(pick, 0).activityInfo.name);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, pick).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // Matches content descriptions, not visible text; if nothing matches, get(0) throws and
        // the test fails.
        activity.getWindow().getDecorView().findViewsWithText(found, "appfilter_sample_mail", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent.ShortcutIconResource icon = shadowOf(activity).getResultIntent().getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        // The resource name has the form package:type/name.
        assertEquals("com.oblavex.oneyou.themed:drawable/appfilter_sample_mail", icon.resourceName);
    }
}
