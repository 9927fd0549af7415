package unnamed;

/** Stand-in for the fragment library's pending transition (WorkTask case 2). */
public final class PendingTransition extends ObjectPairBase {
}
