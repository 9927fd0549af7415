/*
 * Pairs a request entry with its own StateStore, built with byte 5.
 */
package unnamed;

public final class RequestHolder {
    public final RequestEntry request;
    public final StateStore store;

    public RequestHolder(RequestEntry request) {
        this.request = request;
        this.store = new StateStore((byte) 5);
    }
}
