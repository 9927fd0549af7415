package unnamed;

import java.util.ArrayList;

/** A group of animators run together, with a listener for the whole group. */
public final class TransitionGroup {
    public final ArrayList animators = new ArrayList<>();
    public TransitionListener listener;
    public boolean inProgress;
}
