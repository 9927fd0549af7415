package unnamed;

import java.lang.ref.WeakReference;

/** Holds the completer of a future weakly (CompleterFuture reads it). */
public final class Completer {
    public WeakReference reference;
}
