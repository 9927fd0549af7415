package o;

/**
 * Stand-in for the app's values handed to the dashboard by MainActivity.E1(): the project holds none
 * of them, so there is no licence key and no product id.
 */
public final class zo {
    public static Object a() { return null; }

    public static Object b() { return null; }

    public static Object e() { return null; }

    public static Object f() { return null; }

    /** No premium request products. */
    public static String[] d() { return new String[0]; }

    public static int[] c() { return new int[0]; }
}
