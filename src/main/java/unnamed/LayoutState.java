/*
 * Mutable layout record for a node: children, parent, measured size, line count, offset and flags,
 * with sizes null at start.
 */
package unnamed;

import java.util.ArrayList;

public final class LayoutState {
    public int[] sizes = null;
    public boolean laidOut = false;
    public int index = 0;
     public final ArrayList children = new ArrayList<>();
     public LayoutNode parent;
     public int flags;
     public int lineCount;
     public int measuredHeight;
     public int measuredWidth;
     public int offset;
     public boolean dirty;

}
