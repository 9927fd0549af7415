package unnamed;

/** Type that ExtendedContract extends; it has no members. */
public interface BaseContract {
}
