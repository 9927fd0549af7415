package unnamed;

/** The state a RequestHolder owns, one per holder; the tag tells its kind. */
public final class StateStore {
    public final byte tag;

    public StateStore(byte tag) {
        this.tag = tag;
    }
}
