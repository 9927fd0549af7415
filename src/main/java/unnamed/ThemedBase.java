/*
 * Abstract ThemeUtils subclass that adds no members of its own.
 */
package unnamed;

public abstract class ThemedBase extends ThemeUtils {
}
