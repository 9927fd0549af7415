/*
 * Returns a ProvidedValue on each call to get.
 */
package unnamed;

public interface Provider {
    ProvidedValue get();
}
