package unnamed;

/** A connection plan (ConnectResult); it has no members. */
public interface Plan {
}
