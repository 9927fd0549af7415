/*
 * Tests applying wallpapers and the wallpapers section under Robolectric, against an HTTP server
 * on the loopback address that is started for each test. serve() encodes a red 60×120 PNG and
 * serves it for any .png path. It serves a two-entry JSON list at /wallpapers.json and holds /slow
 * paths until the release latch is counted down. Tests start WallpaperApplyTask through apply(),
 * poll with await() while idling the main looper, and read the outcome back through wallpaper().
 * The wallpaper_json_url property points the list read at the server and is cleared after each
 * test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.oblavex.oneyou.themed.R;
import com.oblavex.oneyou.themed.activities.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import o.WallpapersFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallpapers section and applying: the served list, each target, a cancel and a failed load (loopback server). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpapersTest {
    private HttpServer server;
    private String base;
    /**
     * Stays at one until a test or stop() counts it down; each /slow request blocks on it, which
     * keeps an apply in flight long enough to cancel it.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private AppCompatActivity activity;

    @Before
    public void serve() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system choose a free port; base is built from the bound port once the
        // server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            try {
                // An interrupted wait restores the interrupt flag and still answers the request.
                if (path.startsWith("/slow")) release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (path.equals("/wallpapers.json")) {
                // base is read when the request arrives, so both entries point back at this
                // server. The second entry's thumbUrl is the red image, so its preview loads at
                // once while its full image is the blocking slow path.
                byte[] json = ("[{\"name\": \"Red\", \"author\": \"Tester\", \"url\": \"" + base + "/red.png\"},"
                        + " {\"name\": \"Slow\", \"author\": \"Other\", \"url\": \"" + base + "/slow.png\", \"thumbUrl\": \"" + base + "/red.png\"}]").getBytes("UTF-8");
                exchange.sendResponseHeaders(200, json.length);
                exchange.getResponseBody().write(json);
            } else if (path.endsWith(".png")) {
                exchange.sendResponseHeaders(200, png.size());
                exchange.getResponseBody().write(png.toByteArray());
            } else {
                // A length of -1 sends no body; the /missing path in failedLoadSaysSo gets this
                // 404.
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void stop() {
        System.clearProperty("wallpaper_json_url");
        // Frees any handler still waiting on a /slow path before the server stops.
        release.countDown();
        server.stop(0);
    }

    /**
     * Polls up to 500 times with a 20 ms sleep each, about 10 seconds, idling the main looper each
     * round so posted results run. A timeout does not fail here, so the assertions that follow
     * fail instead. The last idle runs anything posted after the final check.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives the request its size up front, with the same server path as url and thumbUrl, and
     * returns the started task so callers can inspect progressDialog and future.
     */
    private WallpaperApplyTask apply(String path, ImageSize size, int mode) {
        WallpaperRequest wallpaper = new WallpaperRequest("Red", "Tester", base + path, base + path);
        wallpaper.setDimensions(size);
        WallpaperApplyTask task = new WallpaperApplyTask(activity, wallpaper);
        task.applyMode = mode;
        task.start(AsyncTaskBase.DEFAULT_EXECUTOR);
        return task;
    }

    private static Bitmap wallpaper(int which) {
        // Gives null when no wallpaper is stored for that flag.
        ParcelFileDescriptor file = WallpaperManager.getInstance(RuntimeEnvironment.getApplication()).getWallpaperFile(which);
        return file == null ? null : BitmapFactory.decodeFileDescriptor(file.getFileDescriptor());
    }

    @Test
    public void appliesToHomeLockOrBoth() throws Exception {
        // Each pair is an applyMode and the flag to check: 2 (home) is checked on FLAG_SYSTEM, and
        // 1 (lock) and 3 (both) are checked on FLAG_LOCK.
        int[][] modes = {{2, WallpaperManager.FLAG_SYSTEM}, {1, WallpaperManager.FLAG_LOCK}, {3, WallpaperManager.FLAG_LOCK}};
        for (int[] mode : modes) {
            WallpaperApplyTask task = apply("/red.png", new ImageSize(60, 120), mode[0]);
            // The progress dialog already shows the loading text right after start, before the
            // task finishes.
            assertEquals(activity.getString(R.string.wallpaper_loading), task.progressDialog.content.getText().toString());
            // Waits for the task to finish and for its dialog to close.
            await(() -> task.future.isDone() && !task.progressDialog.isShowing());
            assertNotNull("mode " + mode[0], wallpaper(mode[1]));
            // A red pixel at (0, 0) shows that the served image was set.
            assertEquals(Color.RED, wallpaper(mode[1]).getPixel(0, 0));
        }
    }

    @Test
    public void sectionListsTheServedWallpapersAndAppliesOneMeasuredFirst() throws Exception {
        // Set before the activity is built, so the fragment's list read reaches this server.
        System.setProperty("wallpaper_json_url", base + "/wallpapers.json");
        // Position 4 is the wallpapers section.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        WallpapersFragment section = (WallpapersFragment) main.getSupportFragmentManager().findFragmentById(R.id.section_container);
        // Two rows means both served entries were listed.
        await(() -> section.list.getChildCount() == 2);
        View row = section.list.getChildAt(0);
        assertEquals("Red", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("Tester", ((TextView) row.findViewById(R.id.author)).getText().toString());
        assertEquals("Other", ((TextView) section.list.getChildAt(1).findViewById(R.id.author)).getText().toString());
        row.performClick();
        // the list gives no size: the wallpaper is measured first, and its row in the table keeps it
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Item 0 maps to apply mode 2, the home screen, hence FLAG_SYSTEM.
        await(() -> wallpaper(WallpaperManager.FLAG_SYSTEM) != null);
        assertEquals(Color.RED, wallpaper(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        // The measured size and type come from the served PNG: 60 by 120, image/png.
        try (Cursor stored = DashboardDatabase.instanceRef.get().database.rawQuery("SELECT width, height, mimeType FROM wallpapers WHERE name = ?", new String[]{"Red"})) {
            stored.moveToFirst();
            assertEquals(60, stored.getInt(0));
            assertEquals(120, stored.getInt(1));
            assertEquals("image/png", stored.getString(2));
        }
    }

    @Test
    public void cancelSetsNothingAndSaysSo() throws Exception {
        WallpaperApplyTask task = apply("/slow.png", new ImageSize(60, 120), 2);
        // Lets the progress dialog show before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Cancels while the download is still held by the latch.
        task.progressDialog.findViewById(R.id.negative).performClick();
        // Lets the held request finish so the cancelled task can end.
        release.countDown();
        await(() -> task.future.isDone() && ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.wallpaper_apply_cancelled), ShadowToast.getTextOfLatestToast());
        assertNull(wallpaper(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void failedLoadSaysSo() throws Exception {
        // /missing gets a 404, so the load fails.
        WallpaperApplyTask task = apply("/missing", new ImageSize(60, 120), 2);
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.wallpaper_apply_failed), ShadowToast.getTextOfLatestToast());
        assertNull(wallpaper(WallpaperManager.FLAG_SYSTEM));
    }
}
