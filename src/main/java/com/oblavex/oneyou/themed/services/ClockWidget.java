/*
 * Analog clock home-screen widget: on each widget update broadcast it inflates the analog_clock
 * layout and sets a tap on the clock to open the system alarms screen.
 */
package com.oblavex.oneyou.themed.services;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.oblavex.oneyou.themed.R;

public class ClockWidget extends AppWidgetProvider {
    @Override
    public final void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // Only the update broadcast is handled; super.onReceive is never called, so onUpdate,
        // onDeleted and the other AppWidgetProvider callbacks do not run.
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
            RemoteViews widgetView = new RemoteViews(context.getPackageName(), R.layout.analog_clock);
            Intent alarm = new Intent(android.provider.AlarmClock.ACTION_SHOW_ALARMS);
            alarm.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From API 31, PendingIntents must declare their mutability, so FLAG_IMMUTABLE is
            // added there; older versions get no flags.
            widgetView.setOnClickPendingIntent(R.id.analog_clock,PendingIntent.getActivity(context, 0, alarm, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : 0));
            final int allWidgetIds[] = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            final AppWidgetManager manager = AppWidgetManager.getInstance(context);
            manager.updateAppWidget(allWidgetIds, widgetView);
        }
    }
}
