package unnamed;

/** The base of EmptyLibraryHolder; it has no members. */
public abstract class HolderBase {
}
