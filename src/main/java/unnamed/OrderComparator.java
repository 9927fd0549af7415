/*
 * Compares Comparable values in ascending order for mode 0 and descending order for any other
 * mode, with one shared instance for each direction.
 */
package unnamed;

import java.util.Comparator;

public final class OrderComparator implements Comparator<Comparable> {
    public static final OrderComparator NATURAL_ORDER = new OrderComparator((byte) 0);
    public static final OrderComparator REVERSE_ORDER = new OrderComparator((byte) 1);
    public final byte mode;

    public OrderComparator(byte mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Comparable first, Comparable second) {
        switch (mode) {
            case 0:
                return first.compareTo(second);
            default:
                return second.compareTo(first);
        }
    }

    /**
     * Returns the opposite shared instance rather than wrapping this one; for example,
     * NATURAL_ORDER.reversed() is REVERSE_ORDER itself.
     */
    @Override
    public final Comparator<Comparable> reversed() {
        switch (mode) {
            case 0:
                return REVERSE_ORDER;
            default:
                return NATURAL_ORDER;
        }
    }
}
