/*
 * An abstract subclass of ThemeUtils that adds no members of its own.
 */
package unnamed;

public abstract class AbstractCoroutineElement extends ThemeUtils {
}
