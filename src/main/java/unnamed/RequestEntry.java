package unnamed;

/** The request a RequestHolder holds; it has no members. */
public interface RequestEntry {
}
