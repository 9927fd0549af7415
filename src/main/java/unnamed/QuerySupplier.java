/*
 * Defers a query on the owner's store until produce is called. The query then runs through the
 * store's execute as a QueryTask built from the stored spec, and the construction-time mode
 * chooses which kind of task is sent.
 */
package unnamed;

public final class QuerySupplier implements ValueSource {
    public final byte mode;
    public final StoreOwner owner;
    public final QuerySpec query;

    public QuerySupplier(StoreOwner owner, QuerySpec query, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.query = query;
    }

    // Mode 0 yields a Boolean result, any other mode an Iterable.
    @Override
    public final Object produce() {
        byte mode = this.mode;
        QuerySpec query = this.query;
        StoreOwner owner = this.owner;
        switch (mode) {
            case 0:
                QueryStore store = (QueryStore) owner.store;
                // getClass throws NullPointerException if owner.store is null, before any task is
                // built.
                store.getClass();
                Boolean bool = (Boolean) store.execute(new QueryTask(store, query, (byte) 0));
                // Unboxing throws NullPointerException on a null result instead of returning null.
                bool.booleanValue();
                return bool;
            default:
                QueryStore listStore = (QueryStore) owner.store;
                listStore.getClass();
                // Every nonzero mode sends a mode 1 task and returns its result as an Iterable.
                return (Iterable) listStore.execute(new QueryTask(listStore, query, (byte) 1));
        }
    }
}
