/*
 * A resolvable future whose pending description comes from its completer's reference.
 */
package unnamed;

public final class CompleterFuture extends androidx.concurrent.futures.AbstractResolvableFuture {
    public final Completer completer;

    public CompleterFuture(Completer completer) {
        this.completer = completer;
    }

    @Override
    public final String pendingToString() {
        CompleterReference completerReference = (CompleterReference) this.completer.reference.get();
        // When the reference yields null, the message about collection is returned instead of the
        // tag.
        if (completerReference == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        return "tag=[" + completerReference.tag + "]";
    }
}
