/*
 * Implements AtomicAccess over five reflective field updaters that the caller supplies. A waiter
 * node's thread and next links are written with lazySet, while a future's first, second and state
 * slots change only through compare-and-set delegated to WorkSpecConverter.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaters extends AtomicAccess {

  public final AtomicReferenceFieldUpdater threadUpdater, nextUpdater, stateUpdater;
  public final AtomicReferenceFieldUpdater firstUpdater, secondUpdater;

  /**
   * Each updater must target the field that matches its role and the node class its method
   * receives. An object of another class makes the updater throw ClassCastException when it is
   * used.
   */
  public AtomicUpdaters(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater stateUpdater, AtomicReferenceFieldUpdater firstUpdater, AtomicReferenceFieldUpdater secondUpdater) {
    this.threadUpdater = threadUpdater;
    this.nextUpdater = nextUpdater;
    this.stateUpdater = stateUpdater;
    this.firstUpdater = firstUpdater;
    this.secondUpdater = secondUpdater;
  }

  /**
   * lazySet is an ordered store without a full fence, so other threads may see the new link only
   * after a later volatile write or CAS.
   */
  @Override
  public final void setNext(WaiterNode node, WaiterNode next) { nextUpdater.lazySet(node, next); }

  @Override
  public final void setThread(WaiterNode node, Thread thread) { threadUpdater.lazySet(node, thread); }

  @Override
  public final boolean compareAndSetFirst(AtomicFuture node, ListenerNode expect, ListenerNode update) { return WorkSpecConverter.compareAndSet(firstUpdater, node, expect, update); }

  @Override
  public final boolean compareAndSetSecond(AtomicFuture node, Object expect, Object update) { return WorkSpecConverter.compareAndSet(secondUpdater, node, expect, update); }
  
  @Override
  public final boolean compareAndSetState(AtomicFuture node, WaiterNode expect, WaiterNode update) { return WorkSpecConverter.compareAndSet(stateUpdater, node, expect, update); }

}
