package unnamed;

/** Marker for a state object (ActiveState); it has no members. */
public interface StateMarker {
}
