package android.app.wallpaper;

/**
 * Test class path only: Robolectric 4.18.1's WallpaperManager shadow names this API 36 type, which
 * the SDK 35 android-all lacks; without it WallpaperManager cannot load under the tests.
 */
public final class WallpaperDescription {
}
