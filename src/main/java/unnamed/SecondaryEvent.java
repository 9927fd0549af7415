package unnamed;

/** Second value of an EventPair; it has no members. */
public interface SecondaryEvent {
}
