package unnamed;

/** A future's completer, with the tag it was made with. */
public final class CompleterReference {
    public Object tag;
}
