package unnamed;

/** First value of an EventPair; it has no members. */
public interface PrimaryEvent {
}
