/*
 * Search bar widget that, on each widget update broadcast, sets up three tap targets on the
 * search_widget_2 layout and pushes the layout to the widget ids named in that broadcast. The bar
 * opens web search in the com.google.android.googlequicksearchbox package, and Lens works through
 * a chain of fallbacks. Gemini_button sends ACTION_VOICE_COMMAND to that same package. Lens gets
 * no click handler when none of its fallbacks resolves.
 */
package com.oblavex.oneyou.themed.services;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import com.oblavex.oneyou.themed.R;

public class SearchWidget2 extends AppWidgetProvider {
    @Override
    public final void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
            RemoteViews widgetView = new RemoteViews(context.getPackageName(), R.layout.search_widget_2);
            Intent search = new Intent(Intent.ACTION_WEB_SEARCH);
            search.setClassName("com.google.android.googlequicksearchbox", "com.google.android.search.core.google.GoogleSearch");
            search.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Every PendingIntent here uses request code 0; they stay distinct because their
            // intents differ in action, data or component, which is what PendingIntent matching
            // compares.
            widgetView.setOnClickPendingIntent(R.id.SearchWidget,PendingIntent.getActivity(context, 0, search, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : 0));
            final int allWidgetIds[] = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            final AppWidgetManager manager = AppWidgetManager.getInstance(context);
            // This pushes the view with only the bar's tap set; the closing updateAppWidget sends
            // the same RemoteViews again after the Lens and Gemini_button taps have been added.
            manager.updateAppWidget(allWidgetIds, widgetView);
            // Lens
            PendingIntent pendingIntent = null;
            final PackageManager pm = context.getPackageManager();
            // Lens order: the launch intent of com.google.ar.lens if it has one; otherwise the
            // explicit lens activity inside the search package, if it resolves; otherwise the
            // market details page, if something handles it; otherwise no tap.
            Intent lens = pm.getLaunchIntentForPackage("com.google.ar.lens");
            if (lens == null) {
                Intent intentq = new Intent(Intent.ACTION_VIEW);
                intentq.setData(Uri.parse("google://lens"));
                intentq.setComponent(new ComponentName("com.google.android.googlequicksearchbox", "com.google.android.apps.search.lens.LensExportedActivity"));
                intentq.putExtra("LensHomescreenShortcut", true);
                intentq.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (pm.resolveActivity(intentq, 0) != null) {
                    lens = intentq;
                }
            }
            if (lens != null) {
                pendingIntent = PendingIntent.getActivity(context, 0, lens, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : 0);
            } else {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.ar.lens"));
                marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (marketIntent.resolveActivity(pm) != null) {
                    pendingIntent = PendingIntent.getActivity(context, 0, marketIntent, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : 0);
                }
            }
            if (pendingIntent != null) {
                widgetView.setOnClickPendingIntent(R.id.Lens, pendingIntent);
            }
            // Gemini_button
            Intent Gemini = new Intent(Intent.ACTION_VOICE_COMMAND);
            // setPackage limits which app may answer ACTION_VOICE_COMMAND to the search package
            // alone.
            Gemini.setPackage("com.google.android.googlequicksearchbox");
            Gemini.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            widgetView.setOnClickPendingIntent(R.id.Gemini_button,PendingIntent.getActivity(context, 0, Gemini, Build.VERSION.SDK_INT >= 31 ?  PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : 0));
            manager.updateAppWidget(allWidgetIds, widgetView);
        }
    }
}
