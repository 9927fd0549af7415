/*
 * Declares a final HolderBase subtype that adds no members of its own.
 */
package unnamed;

public final class EmptyLibraryHolder extends HolderBase {}
