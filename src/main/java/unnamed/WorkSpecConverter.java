package unnamed;

import android.content.Context;

/** Stand-in for the build-config lookup of WorkTask case 15: no flag is set. */
public final class WorkSpecConverter {
    public static Object read(Context context, String name) {
        return Boolean.FALSE;
    }
}
