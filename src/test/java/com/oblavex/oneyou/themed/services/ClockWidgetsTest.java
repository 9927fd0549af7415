/*
 * Robolectric tests for six clock widget providers. check() places two widgets of one provider
 * through the shadow widget manager, then sends an update broadcast naming both ids to the
 * provider's onReceive. For every id it checks the layout the provider pushed and finds the click
 * target, which may be the root or a child. It then expects the target's tap to start an activity
 * with the show-alarms action.
 */
package com.oblavex.oneyou.themed.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.oblavex.oneyou.themed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class ClockWidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Places two widgets of the provider, sends the update and checks both show the clock whose tap opens the alarms. */
    private void check(AppWidgetProvider provider, int layout, int clickId) {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // The layout given here is only the starting one; the assertion below compares against the
        // layout of the views the provider pushes during the update.
        int[] ids = widgets.createWidgets(provider.getClass(), R.layout.digital_clock, 2);
        provider.onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
        for (int id : ids) {
            View view = widgets.getViewFor(id);
            assertEquals(layout, view.getSourceLayoutResId());
            // Accepts a click id that names either the root view itself or one of its descendants.
            View target = view.getId() == clickId ? view : view.findViewById(clickId);
            assertNotNull(target);
            target.performClick();
            // Each tap queues one started activity, so taking the next one inside the loop pairs
            // every widget id with the intent its own tap produced.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(AlarmClock.ACTION_SHOW_ALARMS, started.getAction());
        }
    }

    @Test
    public void eachClockPushesItsLayoutToEveryIdAndOpensTheAlarms() {
        check(new ClockWidget(), R.layout.analog_clock, R.id.analog_clock);
        check(new ClockWidget3(), R.layout.analog_clock_3, R.id.analog_clock);
        check(new ClockWidget4(), R.layout.analog_clock_4, R.id.analog_clock);
        check(new ClockWidgetG(), R.layout.analog_clock_g, R.id.analog_clock);
        check(new DigitalClock(), R.layout.digital_clock, R.id.TabletClock);
        check(new DigitalClockNumbers(), R.layout.digital_clock_numbers, R.id.Widget);
    }
}
