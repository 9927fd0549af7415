/*
 * Holds a shared static array with a single attribute id.
 */
package unnamed;

public abstract class ThemeAttributes {
    public static final int[] themeAttributeIds = new int[]{2130969970};
}
