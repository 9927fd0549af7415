package unnamed;

/** A plan for one route; it has no members of its own. */
public interface RoutePlan extends Plan {
}
