package unnamed;

/** A future's completer, with the tag it was made with. */
public final class CompleterReference {
    public Object tag;
    /** What the future was completed with (WorkTask cases 7 and 17). */
    public Object value;
    public Throwable exception;

    public boolean set(Object value) {
        this.value = value;
        return true;
    }

    public boolean setException(Throwable exception) {
        this.exception = exception;
        return true;
    }
}
