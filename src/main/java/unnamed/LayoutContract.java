package unnamed;

/** Type that BaseConstraintView implements; it has no members. */
public interface LayoutContract {
}
