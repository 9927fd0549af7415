package o;

import android.content.Context;
import android.net.Uri;

import com.google.android.apps.muzei.api.provider.Artwork;
import com.google.android.apps.muzei.api.provider.MuzeiArtProvider;
import com.oblavex.oneyou.themed.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Stand-in for the dashboard library's Muzei art provider base (outside code that no registry
 * serves), on the served muzei-api's MuzeiArtProvider: a load adds the app's wallpapers as artworks.
 * The list is the JSON at R.string.wallpaper_json_url (its format: res/values/push_muzei.xml); the
 * system property of that name points it elsewhere (tests: this machine).
 */
public class z6 extends MuzeiArtProvider {

    /** The app's wallpaper list (also read by the dashboard's wallpapers section). */
    public static JSONArray readWallpaperList(Context context) throws Exception {
        String url = System.getProperty("wallpaper_json_url", context.getString(R.string.wallpaper_json_url));
        try (InputStream in = new URL(url).openStream()) {
            return new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    @Override
    protected void onLoadRequested(boolean initial) {
        try {
            JSONArray wallpapers = readWallpaperList(getContext());
            for (int i = 0; i < wallpapers.length(); i++) {
                JSONObject wallpaper = wallpapers.getJSONObject(i);
                // The image url is the token: the library updates the artwork of a known token in place.
                addArtwork(new Artwork.Builder()
                        .token(wallpaper.getString("url"))
                        .title(wallpaper.optString("name"))
                        .byline(wallpaper.optString("author"))
                        .persistentUri(Uri.parse(wallpaper.getString("url")))
                        .build());
            }
        } catch (Exception e) {
            // A list that can't be fetched or read adds nothing; the host asks again later.
        }
    }
}
