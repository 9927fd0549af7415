package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/** Window blur behind an activity, from Android 12 (API 31) on; older releases are left as they are. */
public final class BlurBehind {
    public static void applyWindowBlur(Activity activity, boolean enabled) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return;
        if (enabled) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            BlurHelper.applyBlurRadius(params);
            activity.getWindow().setAttributes(params);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        }
    }
}
