package unnamed;

/** Event of a PersistedEvent; it has no members. */
public interface EventData {
}
