/*
 * A two-argument function reference to createSegment. It unboxes the segment id, takes the
 * previous segment and returns a new SemaphoreSegment linked to that previous one.
 */
package unnamed;

public final class SemaphoreSegmentCreator extends FunctionRef implements TwoArgFunction {
    /**
     * Single shared instance, carrying arity 2 and the JVM signature of createSegment.
     */
    public static final SemaphoreSegmentCreator CREATE_SEGMENT = new SemaphoreSegmentCreator(2, SemaphoreSegmentHolder.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SemaphoreSegmentCreator(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object id, Object previous) {
        // Any Number box is accepted for the id. The new segment is built with 0 as its third
        // argument.
        long longValue = ((Number) id).longValue();
        SemaphoreSegment semaphoreSegment2 = (SemaphoreSegment) previous;
        int segmentSize = SemaphoreSegmentHolder.segmentSize;
        return new SemaphoreSegment(longValue, semaphoreSegment2, 0);
    }
}
