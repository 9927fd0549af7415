package unnamed;

/** Value a Provider gives; it has no members. */
public interface ProvidedValue {
}
