/*
 * Folds the start and end callbacks of each animator in a TransitionGroup into one onStart and one
 * onEnd on the group's listener. The first child start fires onStart. Once as many ends have
 * arrived as the group has animators, onEnd fires, both counters reset and the group is marked not
 * in progress.
 */
package unnamed;

public final class GroupTransitionListener extends AnimatorListenerBase {
    public final TransitionGroup group;
    public boolean ended;
    public int finishedCount;

    public GroupTransitionListener(TransitionGroup transitionGroup) {
        this.group = transitionGroup;
        this.ended = false;
        this.finishedCount = 0;
    }

    @Override
    public final void onChildEnd() {
        this.finishedCount++;
        // The count is compared with the animator list size at each end, so with three animators
        // the third end fires onEnd.
        if (this.finishedCount == this.group.animators.size()) {
            TransitionListener transitionListener = this.group.listener;
            if (transitionListener != null) {
                transitionListener.onEnd();
            }
            this.finishedCount = 0;
            this.ended = false;
            this.group.inProgress = false;
        }
    }

    @Override
    public final void onChildStart() {
        // The ended flag is true while a run is going; it suppresses repeat onStart calls until
        // the final end resets it.
        if (!this.ended) {
            this.ended = true;
            TransitionListener transitionListener = this.group.listener;
            if (transitionListener != null) {
                transitionListener.onStart();
            }
        }
    }
}
