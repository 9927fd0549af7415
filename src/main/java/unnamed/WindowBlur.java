package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/** The popup's blur: on Android 12+ unless the device turned cross-window blur off, or when forced. */
public final class WindowBlur {
    public static void applyBlur(Activity activity, boolean forced) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return;
        if (forced || activity.getSystemService(WindowManager.class).isCrossWindowBlurEnabled()) {
            BlurBehind.applyWindowBlur(activity, true);
        }
    }
}
