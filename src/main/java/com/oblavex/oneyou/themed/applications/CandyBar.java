/*
 * Sets up process-wide state when the application starts: it initializes the dashboard database,
 * publishes a Config through the static config field and installs a CrashHandler as the default
 * uncaught-exception handler. It then settles the app locale, running a one-time match of the
 * device locale against the app's available languages and saving the result in preferences; once a
 * match has been saved, later starts skip the match and only call BitmapUtil.applyLocale.
 */
package com.oblavex.oneyou.themed.applications;

import android.app.Application;
import android.content.Context;

import com.oblavex.oneyou.themed.R;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.ActionDispatcher;
import unnamed.AppConfig;
import unnamed.AppHelper;
import unnamed.BackgroundDrawables;
import unnamed.BitmapUtil;
import unnamed.Config;
import unnamed.CrashHandler;
import unnamed.DashboardDatabase;
import unnamed.LocaleItem;

public class CandyBar extends Application {
    
    public static Config config;

    public static final int defaultFlags;
    public static Class launcherClass;
    public Thread.UncaughtExceptionHandler defaultCrashHandler;
    public static AppHelper appHelper;
    public static String statusMessage;

    static {
        defaultFlags = 0;
    }

    
    @Override
    public void onCreate() {
        super.onCreate();
        
        DashboardDatabase.getInstance(this);
        DashboardDatabase.init();

        getString(R.string.app_name);

        Config newConfig = new Config();
        ActionDispatcher dispatcher = new ActionDispatcher(this, (byte) 0);
        newConfig.notificationsEnabled = true;
        newConfig.dispatcher = dispatcher;
        newConfig.debug = false;
        newConfig.timeout = 30000;
        newConfig.retries = 3;
        config = newConfig;

        launcherClass = BackgroundDrawables.class;

        // The previous default handler is read before it is replaced; after the next line the
        // default would already be the CrashHandler.
        defaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        AppConfig appConfig = AppConfig.getInstance(this);
        // The flag defaults to true, so the match runs on first start and again on every start
        // until a locale matches, because it is cleared only inside the matched branch.
        if (appConfig.getPreferences().getBoolean("language_preference", true)) {
            Locale defaultLocale = Locale.getDefault();
            Context context = appConfig.context;
            ArrayList<LocaleItem> locales = BitmapUtil.getAvailableLanguages(context);
            // Match the full locale first, then fall back to the language only
            Locale matched = null;
            for (LocaleItem item : locales) {
                Locale locale = item.getLocale();
                if (defaultLocale.toString().equals(locale.toString())) {
                    matched = locale;
                    break;
                }
            }
            // Example: a device locale of en_US with en_GB and de available finds no exact match,
            // so this pass picks en_GB by the shared language en.
            if (matched == null) {
                for (LocaleItem item : locales) {
                    Locale locale = item.getLocale();
                    if (defaultLocale.getLanguage().equals(locale.getLanguage())) {
                        matched = locale;
                        break;
                    }
                }
            }
            if (matched != null) {
                appConfig.getPreferences().edit().putString("current_locale", matched.toString()).apply();
                BitmapUtil.applyLocale(context);
                appConfig.getPreferences().edit().putBoolean("language_preference", false).apply();
            }
        } else {
            BitmapUtil.applyLocale(this);
        }
    }

    /**
     * Creates an empty Config when called while the field is still null, for example before
     * onCreate has run; later calls return that same instance until onCreate overwrites the field.
     */
    public static Config getConfig() {
        if (config == null)
            config = new Config();
        return config;
    }
}
