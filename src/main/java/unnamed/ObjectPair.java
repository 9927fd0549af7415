package unnamed;

/**
 * Adds nothing of its own; both values go straight to android.util.Pair.
 */
public final class ObjectPair extends android.util.Pair {
   public ObjectPair(Object first, Object second) {
      super(first, second);
   }
}
