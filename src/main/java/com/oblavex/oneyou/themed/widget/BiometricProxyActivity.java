package com.oblavex.oneyou.themed.widget;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import unnamed.BiometricAuthCallback;
import unnamed.HostActivity;
import unnamed.TransportRequest;

/**
 * This Activity acts as a bridge between the Widget and Biometric Prompt.
 */
public class BiometricProxyActivity extends HostActivity {

    public int appWidgetId;
    public boolean authStarted = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
    
        super.onCreate(savedInstanceState);
        // Id of the widget that started this activity
        appWidgetId = getIntent().getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
        );

        // Without an id there is nothing to unlock. onResume also checks the id, so no prompt
        // starts after this.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }
    }

    @Override
    public final void onResume() {
        
        super.onResume();

        // We use a flag to ensure the check is only run once per Activity lifecycle
        if (!authStarted && appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            authStarted = true;

            // BIOMETRIC_STRONG | DEVICE_CREDENTIAL (PIN/Pattern)
            int flags = 32783;
            TransportRequest biometricPrompt = new TransportRequest(new BiometricAuthCallback(this));

            // Any nonzero result closes the activity. For 1, 11 and 12 a toast is shown first;
            // other codes close silently.
            int canAuth = biometricPrompt.canAuthenticate(flags);

            if (canAuth != 0) {
                if (canAuth != 1 && canAuth != 11 && canAuth != 12) {
                    finish();
                    return;
                }
                // Hardware unavailable, nothing enrolled or no hardware
                Toast.makeText(this, "Security not set up on this device.", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            // Start prompt on Main Thread
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    }, 50);

                } catch (Exception e) {
                    finish();
                }
            });
        }
    }

}
