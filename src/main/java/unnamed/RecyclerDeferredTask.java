/*
 * Runnable posted for a RecyclerView whose action code picks one of two jobs. Code 0 applies
 * pending adapter updates when the layout state allows. Any other code starts the item animator's
 * queued removal, move, change and addition animations in a staggered order. Both jobs read and
 * write RecyclerView internals directly, so they must run on the thread that owns the view.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class RecyclerDeferredTask implements Runnable {
    public final byte action;
    public final RecyclerView recyclerView;

    public RecyclerDeferredTask(RecyclerView recyclerView, byte b) {
        this.action = b;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        byte b = this.action;
        RecyclerView recyclerView = this.recyclerView;
        switch (b) {
            case 0:
                // Updates are applied only after the first layout and while no layout is
                // requested; otherwise nothing is done here.
                if (recyclerView.mFirstLayoutComplete && !recyclerView.isLayoutRequested()) {
                    // A detached view gets a layout request instead of a direct update.
                    if (!recyclerView.mIsAttached) {
                        recyclerView.requestLayout();
                        return;
                    }
                    // While layout is suppressed, the work is flagged as deferred rather than run.
                    if (recyclerView.mLayoutSuppressed) {
                        recyclerView.mLayoutWasDefered = true;
                        return;
                    } else {
                        recyclerView.consumePendingUpdateOperations();
                        return;
                    }
                }
                return;
            default:
                // The attached animator is treated as a StandardItemAnimator. The emptiness of all
                // four pending lists is recorded first, because each list is cleared as its batch
                // starts and the later delays depend on which lists had items.
                BaseItemAnimator itemAnimator = recyclerView.mItemAnimator;
                if (itemAnimator != null) {
                    StandardItemAnimator defaultAnimator = (StandardItemAnimator) itemAnimator;
                    ArrayList removals = defaultAnimator.pendingRemovals;
                    boolean removalsEmpty = removals.isEmpty();
                    ArrayList moves = defaultAnimator.pendingMoves;
                    boolean movesEmpty = moves.isEmpty();
                    ArrayList changes = defaultAnimator.pendingChanges;
                    boolean changesEmpty = changes.isEmpty();
                    ArrayList additions = defaultAnimator.pendingAdditions;
                    boolean additionsEmpty = additions.isEmpty();
                    long removeDuration = defaultAnimator.removeDuration;
                    // When all four lists are empty no animation starts, but the posted flag is
                    // still cleared below.
                    if (!removalsEmpty || !movesEmpty || !additionsEmpty || !changesEmpty) {
                        Iterator it = removals.iterator();
                        while (it.hasNext()) {
                            ItemHolder holder = (ItemHolder) it.next();
                            View view = holder.itemView;
                            ViewPropertyAnimator viewAnimator = view.animate();
                            // Each removed holder is tracked in removeAnimations before its fade
                            // to alpha 0 starts, and the listener receives the holder, the
                            // animator and the view.
                            defaultAnimator.removeAnimations.add(holder);
                            viewAnimator.setDuration(removeDuration).alpha(0.0f).setListener(new RemoveAnimationListener(defaultAnimator, holder, viewAnimator, view)).start();
                        }
                        removals.clear();
                        // Moves and changes start once the removals have finished.
                        if (!movesEmpty) {
                            // Moves are copied into their own batch so the pending list can be
                            // cleared and refilled while this batch waits in movesList.
                            ArrayList moveBatch = new ArrayList();
                            moveBatch.addAll(moves);
                            defaultAnimator.movesList.add(moveBatch);
                            moves.clear();
                            PendingAnimationRunner moveRunner = new PendingAnimationRunner(defaultAnimator, moveBatch, (byte) 0);
                            // While removals run, moves start removeDuration later, posted on the
                            // first moved item's view; with no removals they start at once.
                            if (!removalsEmpty) {
                                View view = ((PendingMove) moveBatch.get(0)).holder.itemView;
                                WeakHashMap weakHashMap = ViewCompatUtil.viewMap;
                                view.postOnAnimationDelayed(moveRunner, removeDuration);
                            } else {
                                moveRunner.run();
                            }
                        }
                        if (!changesEmpty) {
                            ArrayList changeBatch = new ArrayList();
                            changeBatch.addAll(changes);
                            defaultAnimator.changesList.add(changeBatch);
                            changes.clear();
                            // Changes use runner code 1 and follow the same delay rule as moves,
                            // which use code 0.
                            PendingAnimationRunner changeRunner = new PendingAnimationRunner(defaultAnimator, changeBatch, (byte) 1);
                            if (!removalsEmpty) {
                                View view = ((PendingChange) changeBatch.get(0)).holder.itemView;
                                WeakHashMap weakHashMap = ViewCompatUtil.viewMap;
                                view.postOnAnimationDelayed(changeRunner, removeDuration);
                            } else {
                                changeRunner.run();
                            }
                        }
                        // Additions wait for the removals plus the longer of the moves and changes.
                        if (!additionsEmpty) {
                            ArrayList additionBatch = new ArrayList();
                            additionBatch.addAll(additions);
                            defaultAnimator.additionsList.add(additionBatch);
                            additions.clear();
                            PendingAnimationRunner additionRunner = new PendingAnimationRunner(defaultAnimator, additionBatch, (byte) 2);
                            // Additions wait only if something else is animating.
                            if (!removalsEmpty || !movesEmpty || !changesEmpty) {
                                long removalDelay = removalsEmpty ? 0L : removeDuration;
                                // Example: with removeDuration 120, moveDuration 250 and
                                // changeDuration 180, all pending gives 120 + max(250, 180) = 370
                                // ms. With only changes pending besides additions, the delay is 0
                                // + 180 = 180 ms.
                                long totalDelay = Math.max(movesEmpty ? 0L : defaultAnimator.moveDuration, changesEmpty ? 0L : defaultAnimator.changeDuration) + removalDelay;
                                View view = ((ItemHolder) additionBatch.get(0)).itemView;
                                WeakHashMap weakHashMap = ViewCompatUtil.viewMap;
                                view.postOnAnimationDelayed(additionRunner, totalDelay);
                            } else {
                                // With nothing else pending, additions start at once.
                                additionRunner.run();
                            }
                        }
                    }
                }
                // Clearing the flag lets the RecyclerView post another animator run later.
                recyclerView.mPostedAnimatorRunner = false;
                return;
        }
    }
}
