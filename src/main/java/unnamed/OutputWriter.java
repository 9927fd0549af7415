package unnamed;

/** Type that MessageSchema names; it has no members. */
public interface OutputWriter {
}
