package unnamed;

/** Thrown when a read needs more bytes than remain. */
public final class EndOfStreamException extends Exception {
}
