package unnamed;

/** Stand-in for the fragment library's pending operation that WorkTask case 2 completes. */
public class ObjectPairBase {
    public void complete() {
    }
}
