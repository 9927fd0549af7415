package o;

import android.app.Activity;

/** Stand-in for the Play billing client, which no registry serves: no purchase is ever paid. */
public final class Billing {

    /** Buys the premium request; answers whether it was paid: never. */
    public static boolean purchase(Activity activity) {
        return false;
    }

    /** Looks for the premium requests bought earlier (restore, rebuild); answers whether one was paid: never. */
    public static boolean restore(Activity activity) {
        return false;
    }
}
