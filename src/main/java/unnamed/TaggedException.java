package unnamed;

/** A Throwable with a message; the tag is not kept. */
public final class TaggedException extends Throwable {
    public TaggedException(String message, byte tag) {
        super(message);
    }
}
