package unnamed;

/** Parent of a LayoutState; it has no members. */
public interface LayoutNode {
}
