/*
 * Robolectric tests for the MuzeiService content provider, fed a JSON wallpaper list from a local
 * JDK HttpServer. serve() starts the server and returns the list URL. load() puts that URL in the
 * wallpaper_json_url system property, calls the provider's load method through the content
 * resolver as a Muzei host would, and queries the artwork table sorted by _id. stop() runs after
 * each test and clears both the property and the server, so no state reaches the next test.
 */
package com.oblavex.oneyou.themed.services;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import com.google.android.apps.muzei.api.provider.ProviderContract;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The wallpaper source: a host's load request adds the wallpapers of the list served from this machine. */
@RunWith(RobolectricTestRunner.class)
public class MuzeiServiceTest {
    private static final String AUTHORITY = "com.oblavex.oneyou.themed.muzei";
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    /** Serves the wallpaper list on 127.0.0.1 and returns its URL. */
    private String serve(String json) throws Exception {
        // Port 0 lets the operating system choose a free port, which is read back from
        // getAddress() when the URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/wallpapers.json", exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            // The body is encoded to UTF-8 once, before the headers, because its exact byte length
            // is sent as the content length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/wallpapers.json";
    }

    /** Points the list at url, asks the provider to load as a host does, and returns its artworks. */
    private Cursor load(String url) {
        // The property is how this test points the provider at the local server; stop() removes it
        // again.
        System.setProperty("wallpaper_json_url", url);
        app.getContentResolver().call(Uri.parse("content://" + AUTHORITY), "com.google.android.apps.muzei.api.REQUEST_LOAD", null, null);
        // Ordering by _id gives the rows in insertion order, so the first row is expected to be
        // the first JSON entry, Dunes.
        return app.getContentResolver().query(ProviderContract.getContentUri(AUTHORITY), null, null, null, "_id");
    }

    @After
    public void stop() {
        System.clearProperty("wallpaper_json_url");
        if (server != null) server.stop(0);
    }

    @Test
    public void aLoadAddsEachWallpaperOnce() throws Exception {
        Robolectric.setupContentProvider(MuzeiService.class);
        // Dunes has a thumbUrl and Sea has none, so an entry without a thumbnail must still be
        // added.
        String url = serve("[{\"name\":\"Dunes\",\"author\":\"Ann\",\"url\":\"http://127.0.0.1/dunes.jpg\",\"thumbUrl\":\"http://127.0.0.1/t.jpg\"},"
                + "{\"name\":\"Sea\",\"author\":\"Bo\",\"url\":\"http://127.0.0.1/sea.jpg\"}]");
        try (Cursor artworks = load(url)) {
            assertEquals(2, artworks.getCount());
            artworks.moveToFirst();
            assertEquals("Dunes", artworks.getString(artworks.getColumnIndexOrThrow(ProviderContract.Artwork.TITLE)));
            assertEquals("Ann", artworks.getString(artworks.getColumnIndexOrThrow(ProviderContract.Artwork.BYLINE)));
            assertEquals("http://127.0.0.1/dunes.jpg", artworks.getString(artworks.getColumnIndexOrThrow(ProviderContract.Artwork.PERSISTENT_URI)));
        }
        // Loading the same list a second time must leave the count at 2, so entries already held
        // are not added again.
        try (Cursor again = load(url)) {
            assertEquals(2, again.getCount());
        }
    }

    @Test
    public void anUnreachableListAddsNothing() throws Exception {
        Robolectric.setupContentProvider(MuzeiService.class);
        String url = serve("[]");
        // Stopping the server before the load makes the URL refuse connections; the provider is
        // expected to add no artwork rather than fail the call.
        server.stop(0);
        try (Cursor artworks = load(url)) {
            assertEquals(0, artworks.getCount());
        }
    }
}
