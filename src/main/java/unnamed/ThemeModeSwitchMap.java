/*
 * Maps each ThemeMode ordinal to a switch case number: LIGHT to 1, DARK to 2, and every other mode
 * stays 0.
 */
package unnamed;

public abstract class ThemeModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ThemeMode = new int[ThemeMode.values().length];

    static {
        // A NoSuchFieldError is swallowed, so a missing constant only leaves its slot at 0.
        try {
            $SwitchMap$unnamed$ThemeMode[ThemeMode.LIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ThemeMode[ThemeMode.DARK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
