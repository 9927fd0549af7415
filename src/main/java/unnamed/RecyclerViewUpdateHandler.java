/*
 * One observer class whose behavior is chosen by the type byte given at construction, with the
 * target cast to the matching class. Type 0 asks an ItemStateUpdater to update. Type 1 has the
 * RecyclerFastScroller request layout, but only in run. Type 2 drives a RecyclerView, and type 3
 * refreshes a RefreshTarget. For type 2, the change callbacks queue an update op and schedule it
 * once, while run flags a structure change.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class RecyclerViewUpdateHandler extends DataChangeObserver {
    /**
     * The type must match the target's class, or the cast in each callback throws
     * ClassCastException.
     */
    public final byte type;
    public final Object target;

    public RecyclerViewUpdateHandler(Object obj, byte b) {
        super();
        this.type = b;
        this.target = obj;
    }

    @Override 
    public final void run() {
        // Here any type above 2 falls to the default and refreshes the target.
        switch (this.type) {
            case 0:
                ((ItemStateUpdater) this.target).update(true);
                return;
            case 1:
                ((RecyclerFastScroller) this.target).requestLayout();
                return;
            case 2:
                RecyclerView recyclerView = (RecyclerView) this.target;
                recyclerView.k(null);
                // The structure change is flagged before a0 runs. Layout is then requested
                // directly only if the queue holds no pending updates.
                recyclerView.p0.structureChanged = true;
                recyclerView.a0(true);
                if (!recyclerView.m.hasPendingUpdates()) {
                    recyclerView.requestLayout();
                }
                return;
            default:
                ((RefreshTarget) this.target).refresh();
                return;
        }
    }

    @Override 
    public void onChanged(int i, int i2) {
        byte b = this.type;
        int i3 = 0;
        Object obj = this.target;
        switch (b) {
            case 0:
                ((ItemStateUpdater) obj).update(true);
                return;
            case 2:
                RecyclerView recyclerView = (RecyclerView) obj;
                recyclerView.k(null);
                AdapterUpdateQueue updateQueue = recyclerView.m;
                // A count below 1 queues nothing. For example, onChanged(3, 0) returns without any
                // op.
                if (i2 >= 1) {
                    ArrayList arrayList = (ArrayList) updateQueue.pendingUpdates;
                    arrayList.add(updateQueue.obtainOp(4, i, i2));
                    updateQueue.updateTypes |= 4;
                    // Scheduling happens only when this op is the first one pending. Later ops
                    // join the list and are handled by the pass already scheduled.
                    if (arrayList.size() == 1) i3 = 1;
                    if (i3 != 0) {
                        if (recyclerView.B && recyclerView.A) {
                            ChildUpdateRunnable updateRunnable = recyclerView.q;
                            WeakHashMap weakHashMap = ey1.a;
                            recyclerView.postOnAnimation(updateRunnable);
                            return;
                        }
                        recyclerView.I = true;
                        recyclerView.requestLayout();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ((RefreshTarget) obj).refresh();
                return;
            default:
                // Type 1 and any other unhandled type defer to the superclass.
                super.onChanged(i, i2);
                return;
        }
    }

    @Override
    public void onIndexChanged(int i) {
        byte b = this.type;
        int i2 = 0;
        Object obj = this.target;
        switch (b) {
            case 0:
                ((ItemStateUpdater) obj).update(true);
                return;
            case 2:
                RecyclerView recyclerView = (RecyclerView) obj;
                recyclerView.k(null);
                AdapterUpdateQueue updateQueue = recyclerView.m;
                ArrayList arrayList = (ArrayList) updateQueue.pendingUpdates;
                // A single op with code 1 is queued for position i, so onIndexChanged(5) queues
                // (1, 5, 1). No count check is needed because the count is always 1.
                arrayList.add(updateQueue.obtainOp(1, i, 1));
                updateQueue.updateTypes |= 1;
                if (arrayList.size() == 1) i2 = 1;
                if (i2 != 0) {
                    if (recyclerView.B && recyclerView.A) {
                        ChildUpdateRunnable updateRunnable = recyclerView.q;
                        WeakHashMap weakHashMap = ey1.a;
                        recyclerView.postOnAnimation(updateRunnable);
                        return;
                    }
                    recyclerView.I = true;
                    recyclerView.requestLayout();
                    return;
                }
                return;
            case 3:
                ((RefreshTarget) obj).refresh();
                return;
            default:
                // Type 1 and any other value ignore index changes.
                return;
        }
    }

    @Override
    public void onReset() {
        // Types 1 and 2 ignore a reset. Only the updater and refresh targets react.
        switch (this.type) {
            case 0:
                ((ItemStateUpdater) this.target).update(true);
                return;
            case 3:
                ((RefreshTarget) this.target).refresh();
                return;
            default:
                return;
        }
    }
}
