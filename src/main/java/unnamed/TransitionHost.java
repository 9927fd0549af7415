package unnamed;

import android.view.ViewGroup;

/** Stand-in for the fragment library's transition host that WorkTask case 2 reads: its container. */
public final class TransitionHost {
    public ViewGroup container;
}
