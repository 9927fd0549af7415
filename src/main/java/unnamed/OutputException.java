package unnamed;

/** Checked exception that MessageSchema declares. */
public final class OutputException extends Exception {
}
