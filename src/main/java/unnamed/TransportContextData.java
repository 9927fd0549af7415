package unnamed;

/** Transport context of a PersistedEvent; it has no members. */
public interface TransportContextData {
}
