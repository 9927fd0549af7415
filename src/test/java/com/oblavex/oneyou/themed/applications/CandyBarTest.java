/*
 * Reruns CandyBar.onCreate on the Robolectric application, with a chosen default locale and
 * prepared preferences. With no stored locale, onCreate picks one by full locale or by language
 * alone: ru_RU and ru_UA both store ru_RU and clear language_preference. fr_FR matches nothing, so
 * the store stays unset. With a stored locale, that locale becomes the default whatever the device
 * locale is. The last test checks that the crash handler onCreate installs forwards to the handler
 * set before it.
 */
package com.oblavex.oneyou.themed.applications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppConfig;

/** Process start: the language picked on the first start and applied on later ones, the crash handler. */
@RunWith(RobolectricTestRunner.class)
public class CandyBarTest {

    /** Starts the app again on a device in that locale, with stored (null: none, a first start). */
    private SharedPreferences start(Locale device, String stored) {
        CandyBar app = (CandyBar) RuntimeEnvironment.getApplication();
        // Clears every preference first, so no test sees another's stored locale.
        SharedPreferences.Editor editor = AppConfig.getInstance(app).getPreferences().edit().clear();
        // A stored locale with the flag false is what a later start finds.
        if (stored != null) editor.putBoolean("language_preference", false).putString("current_locale", stored);
        // commit writes synchronously, so onCreate reads the prepared values.
        editor.commit();
        // The JVM default locale plays the device locale.
        Locale.setDefault(device);
        app.onCreate();
        return AppConfig.getInstance(app).getPreferences();
    }

    @Test
    public void firstStartMatchesTheFullLocale() {
        SharedPreferences prefs = start(new Locale("ru", "RU"), null);
        assertEquals("ru_RU", prefs.getString("current_locale", null));
        // The default given is true, so false proves onCreate wrote the flag.
        assertFalse(prefs.getBoolean("language_preference", true));
        assertEquals("ru", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void firstStartMatchesTheLanguageOnly() {
        SharedPreferences prefs = start(new Locale("ru", "UA"), null);
        assertEquals("ru_RU", prefs.getString("current_locale", null));
        assertEquals(new Locale("ru", "RU"), Locale.getDefault());
    }

    @Test
    public void firstStartWithoutMatchKeepsTheFlag() {
        SharedPreferences prefs = start(new Locale("fr", "FR"), null);
        assertNull(prefs.getString("current_locale", null));
        // An unset flag reads as the default true here.
        assertTrue(prefs.getBoolean("language_preference", true));
    }

    @Test
    public void laterStartAppliesTheStoredLocale() {
        start(Locale.US, "ru_RU");
        assertEquals(new Locale("ru", "RU"), Locale.getDefault());
    }

    @Test
    public void uncaughtExceptionReachesThePreviousHandler() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] seen = new Throwable[1];
        // Set before onCreate, so the handler onCreate installs finds this recorder as its
        // previous handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> seen[0] = e);
        try {
            RuntimeEnvironment.getApplication().onCreate();
            RuntimeException crash = new RuntimeException("crash");
            // Calls whatever handler is default after onCreate.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, seen[0]);
        } finally {
            // Restores the original handler so later tests run with it.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
