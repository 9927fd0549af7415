package unnamed;

/** A source of values (EqArrayFactory); it has no members. */
public interface ValueSource {
}
