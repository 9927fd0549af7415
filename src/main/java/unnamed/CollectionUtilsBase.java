package unnamed;

/** Base of CollectionUtils; it has no members. */
public abstract class CollectionUtilsBase {
}
