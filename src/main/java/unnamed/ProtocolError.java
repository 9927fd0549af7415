/*
 * Implements several small callback interfaces in one class, with the byte type field choosing the
 * behaviour where it matters, plus static helpers that build a message from a prefix and one or
 * two values and throw it. The launcher-intent method maps type values 15 through 28 to a specific
 * launcher's apply-icon-pack intent, and any other value falls to a default intent. The task
 * method turns a finished task's Bundle into a token string or an IOException. The other callbacks
 * forward a successful purchase to the main activity, test hardware bitmap copies on API 34, and
 * log a language-dialog cancel to analytics.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import com.oblavex.oneyou.themed.R;
import com.oblavex.oneyou.themed.activities.MainActivity;
import com.oblavex.oneyou.themed.applications.CandyBar;
import com.squareup.moshi.JsonDataException;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CancellationException;

public final class ProtocolError implements LauncherIntentProvider, TaskContinuation, PurchaseListener, ValueSupplier, DialogCallback {
    /**
     * Read only by createApplyThemeIntent, so it affects only that method's choice of intent.
     */
    public final byte type;

    public ProtocolError(byte type) {
        this.type = type;
    }

    /**
     * The owner argument is not stored; only type is kept, exactly as in the one-argument
     * constructor.
     */
    public ProtocolError(Object owner, byte type) {
        this.type = type;
    }

    /**
     * The prefix comes first in the text even though it is the second parameter, so ("x", "bad: ")
     * gives "bad: x".
     */
    public static void throwIoExceptionWithDetail(Object message, String prefix) throws IOException {
        StringBuilder sb = new StringBuilder(prefix).append(message);
        String str = sb.toString();
        throw new IOException(str);
    }

    /**
     * Returns a RuntimeException only in its type; sneakyThrow always throws, so callers never
     * receive a value, and the checked IOException escapes without a throws clause.
     */
    public static void throwIoException(String string) {
        throw sneakyThrow(new IOException(string));
    }

    /**
     * For example, ("size: ", 5) throws an IllegalArgumentException with the message "size: 5".
     */
    public static void throwIllegalArgumentWithValue(String prefix, int value) {
        StringBuilder sb = new StringBuilder(prefix).append(value);
        String str = sb.toString();
        throw new IllegalArgumentException(str);
    }

    public static void throwIllegalStateWithValues(String leftPrefix, Object v1, Object v2) {
        StringBuilder sb = new StringBuilder(leftPrefix).append(v1).append(v2);
        String str = sb.toString();
        throw new IllegalStateException(str);
    }

    /**
     * Appends to the caller's builder, so that builder is left holding the full message
     * afterwards.
     */
    public static void throwJsonDataExceptionFromBuilder(StringBuilder builder, Object v1, Object v2) {
        builder.append(v1).append(v2);
        String str = builder.toString();
        throw new JsonDataException(str);
    }

    public static void throwIllegalStateWithDetail(Object message, String prefix) {
        StringBuilder sb = new StringBuilder(prefix).append(message);
        String str = sb.toString();
        throw new IllegalStateException(str.toString());
    }

    /**
     * For example, ("Expected ", "a name", "$.x") gives the message "Expected a name at path $.x".
     */
    public static void throwJsonDataExceptionAtPath(String prefix, Object value, Object path) {
        StringBuilder sb = new StringBuilder(prefix)
            .append(value)
            .append(" at path ")
            .append(path);
        String str = sb.toString();
        throw new JsonDataException(str);
    }

    public static void throwJsonDataExceptionWithDetail(Object message, String prefix) {
        StringBuilder sb = new StringBuilder(prefix).append(message);
        String str = sb.toString();
        throw new JsonDataException(str);
    }

    public static void throwIllegalStatePrefixed(Object value, String prefix) {
        StringBuilder sb = new StringBuilder(prefix).append(value);
        String str = sb.toString();
        throw new IllegalStateException(str);
    }

    // Builds the apply intent for the launcher selected by type
    @Override
    public Intent createApplyThemeIntent(Context context, String packageName) {
        switch(type) {
            case 15:
                return context.getPackageManager().getLaunchIntentForPackage(packageName)
                    .putExtra("apply_icon_pack", context.getPackageName())
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            case 16:
                return new Intent("bitpit.launcher.APPLY_ICONS")
                    .putExtra("packageName", context.getPackageName());

            case 17:
                return new Intent("org.adw.launcher.SET_THEME")
                    .putExtra("org.adw.launcher.theme.NAME", context.getPackageName())
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            case 18:
                return new Intent("me.craftsapp.nlauncher")
                    .setAction("me.craftsapp.nlauncher.SET_THEME")
                    .putExtra("me.craftsapp.nlauncher.theme.NAME", context.getPackageName())
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            case 19:
                Intent i = new Intent("com.teslacoilsw.launcher.APPLY_ICON_THEME");
                i.setPackage("com.teslacoilsw.launcher");
                i.putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE", "GO");
                i.putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE", context.getPackageName());
                // The resource text is passed through as the reshape extra, except that "KEEP"
                // leaves the extra out entirely.
                String reshape = context.getResources().getString(R.string.nova_reshape_legacy_icons);
                if (!reshape.equals("KEEP")) {
                    i.putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_RESHAPE", reshape);
                }
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return i;

            case 20:
                return new Intent("com.spocky.projengmenu.APPLY_ICONPACK")
                    .setPackage("com.spocky.projengmenu")
                    .putExtra("com.spocky.projengmenu.extra.ICONPACK_PACKAGENAME", context.getPackageName())
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            case 21:
                return new Intent("ginlemon.smartlauncher.setGSLTHEME")
                    .putExtra("package", context.getPackageName())
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            case 22:
                return new Intent("com.ss.squarehome2.ACTION_APPLY_ICONPACK")
                    .setComponent(ComponentName.unflattenFromString("com.ss.squarehome2/.ApplyThemeActivity"))
                    .putExtra("com.ss.squarehome2.EXTRA_ICONPACK", context.getPackageName());

            case 23:
                return new Intent("yasan.space.mnml.ai.launcher.APPLY_ICONS")
                    .putExtra("packageName", context.getPackageName());

            case 24:
                return new Intent("com.anddoes.launcher.SET_THEME")
                    .putExtra("com.anddoes.launcher.THEME_PACKAGE_NAME", context.getPackageName())
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            case 25:
                return new Intent("com.asus.launcher")
                    .setAction("com.asus.launcher.intent.action.APPLY_ICONPACK")
                    .addCategory(Intent.CATEGORY_DEFAULT)
                    .putExtra("com.asus.launcher.iconpack.PACKAGE_NAME", context.getPackageName())
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            case 26:
                return new Intent("com.beforesoftware.launcher.APPLY_ICONS")
                    .putExtra("packageName", context.getPackageName())
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            case 27:
                return new Intent("one.zagura.IonLauncher.ui.settings.iconPackPicker.IconPackPickerActivity")
                    .putExtra("pkgname", context.getPackageName())
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            case 28:
                return new Intent("ch.deletescape.lawnchair.APPLY_ICONS")
                    .putExtra("packageName", context.getPackageName());

            // Reached for every type outside 15 through 28, including types 0 through 14.
            default:
                return new Intent("com.powerpoint45.action.APPLY_THEME", null)
                    .putExtra("icontheme", context.getPackageName());
        }
    }

    @Override
    public Object getTokenFromTask(PendingTask task) {
        Bundle extras;
        String token;
        Object result;

        // The task's state is read under its lock so that complete, canceled, exception and result
        // are seen together; the checks run in order, so a canceled task throws
        // CancellationException even if it also holds an exception.
        synchronized (task.lock) {
            if (!task.complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (task.canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            // An IOException is rethrown as it is, while any other failure is wrapped in
            // TaskFailureException.
            if (IOException.class.isInstance(task.exception)) {
                throw sneakyThrow(IOException.class.cast(task.exception));
            }
            if (task.exception != null) {
                throw new TaskFailureException(task.exception);
            }
            result = task.result;
        }

        // Throws ClassCastException if the result is anything other than a Bundle or null.
        extras = (Bundle) result;

        if (extras == null) {
            // throwIoException always throws, so this return is never reached; it only satisfies
            // the compiler.
            throwIoException("SERVICE_NOT_AVAILABLE");
            return null;
        } else {
            // Keys are tried in order: a registration_id wins, then unregistered, and only then is
            // the error key read.
            token = extras.getString("registration_id");
            if (token != null) {
                return token;
            } else {
                token = extras.getString("unregistered");
                if (token != null) {
                    return token;
                } else {
                    String error = extras.getString("error");
                    // The error value "RST" becomes the message "INSTANCE_ID_RESET"; any other
                    // non-null error text becomes the IOException message as it is.
                    if ("RST".equals(error)) {
                        throwIoException("INSTANCE_ID_RESET");
                        return null;
                    } else if (error != null) {
                        throwIoException(error);
                        return null;
                    } else {
                        extras.toString();
                        new Throwable();
                        // A Bundle with none of the three keys is reported in the same way as a
                        // null Bundle.
                        throwIoException("SERVICE_NOT_AVAILABLE");
                        return null;
                    }
                }
            }
        }
    }

    @Override
    public void handleEvent(PurchaseResult eventType, List items) {
        // Response code 0 with at least one record is the only case acted on, and only the first
        // record in the list is passed on.
        if (eventType.responseCode == 0 && !items.isEmpty()) {
            try {
                ((MainActivity) ((ActivityHolder) ActivityHolder.instance.get()).activity).handlePurchase((PurchaseRecord) items.get(0));
            } catch (Exception e) {}
        }
    }

    @Override
    public Object get() {
        boolean isColorSpaceIssue = false;

        // The test runs only on API level 34; on every other level the method returns false
        // without making any bitmaps.
        if (Build.VERSION.SDK_INT == 34) {
            Bitmap original = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            // A null copy means the 1x1 ALPHA_8 bitmap could not be turned into a HARDWARE bitmap,
            // and the result is then true.
            Bitmap hardwareBitmap = original.copy(Bitmap.Config.HARDWARE, false);
            original.recycle();
            if (hardwareBitmap == null) {
                isColorSpaceIssue = true;
            }
            // The hardware copy is recycled when it exists, so the probe keeps no bitmap after it
            // returns.
            if (hardwareBitmap != null) {
                hardwareBitmap.recycle();
            }
        }

        // Autoboxed to a Boolean, since get returns Object.
        return isColorSpaceIssue;
    }

    @Override
    public void logCancelLanguageClick(AppDialog dialog) {
        ComponentHelper helper = CandyBar.getConfig().getAnalytics();
        EventParams params = new EventParams();

        params.put("section", "settings");
        params.put("action", "cancel");
        params.put("item", "change_language");
        // Logs one "click" event with section settings, action cancel and item change_language.
        helper.logAnalyticsEvent("click", params);
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
