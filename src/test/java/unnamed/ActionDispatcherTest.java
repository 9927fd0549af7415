/*
 * Checks that the settings dispatcher built with tag 12 empties the icon_request table, resets its
 * autoincrement counter and confirms with a toast. The test starts the dashboard, takes the
 * fragment in the section container and the database held by DashboardDatabase.instanceRef, and
 * adds one row. It then calls onAction directly with a null argument.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.Fragment;

import com.oblavex.oneyou.themed.R;
import com.oblavex.oneyou.themed.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The settings' confirmed "clear icon-request data" (tag 12). */
@RunWith(RobolectricTestRunner.class)
public class ActionDispatcherTest {

    @Test
    public void clearIconRequestDataEmptiesTheTable() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment section = activity.getSupportFragmentManager().findFragmentById(R.id.section_container);
        SQLiteDatabase database = DashboardDatabase.instanceRef.get().database;
        ContentValues row = new ContentValues();
        row.put("name", "Mail");
        row.put("activity", "com.example.mail/.Main");
        database.insert("icon_request", null, row);

        // The dispatcher is given the live settings fragment, so its toast and database work run
        // against the started dashboard.
        new ActionDispatcher(section, (byte) 12).onAction(null);

        assertEquals(0, DatabaseUtils.queryNumEntries(database, "icon_request"));
        // The SQLITE_SEQUENCE row named icon_request holds the table's autoincrement counter, so a
        // count of 0 shows the counter was reset as well as the rows.
        assertEquals(0, DatabaseUtils.queryNumEntries(database, "SQLITE_SEQUENCE", "name = ?", new String[]{"icon_request"}));
        assertEquals(activity.getString(R.string.pref_data_request_cleared), ShadowToast.getTextOfLatestToast());
    }
}
