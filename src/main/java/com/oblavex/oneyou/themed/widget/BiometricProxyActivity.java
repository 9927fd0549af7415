package com.oblavex.oneyou.themed.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

/**
 * This Activity acts as a bridge between the Widget and Biometric Prompt.
 */
public class BiometricProxyActivity extends AppCompatActivity {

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
            int flags = BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL;
            BiometricManager biometricManager = BiometricManager.from(this);

            // Anything but success closes the activity. The three codes below show a toast first;
            // other codes close silently.
            int canAuth = biometricManager.canAuthenticate(flags);

            if (canAuth != BiometricManager.BIOMETRIC_SUCCESS) {
                if (canAuth != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE && canAuth != BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
                        && canAuth != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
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
                        // A prompt that cannot be built (e.g. this pair of authenticators on
                        // Android 9 and 10) closes the activity.
                        try {
                        new BiometricPrompt(this, ContextCompat.getMainExecutor(this), new BiometricPrompt.AuthenticationCallback() {
                            @Override
                            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                                launchWidgetApp();
                                finish();
                            }

                            @Override
                            public void onAuthenticationError(int errorCode, CharSequence errString) {
                                finish();
                            }
                        }).authenticate(new BiometricPrompt.PromptInfo.Builder()
                                .setTitle("Unlock")
                                .setAllowedAuthenticators(flags)
                                .build());
                        } catch (Exception e) {
                            finish();
                        }
                    }, 50);

                } catch (Exception e) {
                    finish();
                }
            });
        }
    }

    /**
     * Starts the widget's app as CustomIconAppWidget would without the lock: the package's launch
     * intent aimed at the stored component.
     */
    public final void launchWidgetApp() {
        SharedPreferences prefs = getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", MODE_PRIVATE);
        String packageName = CustomIconAppWidget.getAppPackage(appWidgetId, this);
        String componentName = prefs.getString("app_component_" + appWidgetId, null);
        Intent launchIntent = packageName == null ? null : getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent == null || componentName == null) return;
        ComponentName cn = ComponentName.unflattenFromString(componentName.startsWith("ComponentInfo{") && componentName.endsWith("}")
                ? componentName.substring(14, componentName.length() - 1) : componentName);
        if (cn != null) {
            launchIntent.setComponent(cn);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
        startActivity(launchIntent);
    }

}
