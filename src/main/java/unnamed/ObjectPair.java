package unnamed;

/**
 * Adds nothing of its own; both values go straight to ObjectPairBase.
 */
public final class ObjectPair extends android.util.Pair {
   public ObjectPair(Object first, Object second) {
      super(first, second);
   }
}
