package unnamed;

/** Light or dark theme. */
public enum ThemeMode {
    LIGHT,
    DARK
}
