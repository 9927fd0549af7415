package unnamed;

/** Checked exception that MessageSchema declares. */
public final class MessageParseException extends Exception {
}
