/*
 * SimpleArrayMap that caches its hash code; clear, putAll, removeAt, setValueAt and put each reset
 * the cache before the map changes.
 */
package unnamed;

public final class HashCacheMap extends androidx.collection.SimpleArrayMap {
    public int cachedHash;

    public HashCacheMap(int i) {
        super(i);
    }

    @Override
    public final void clear() {
        this.cachedHash = 0;
        super.clear();
    }

    @Override
    public final void putAll(androidx.collection.SimpleArrayMap simpleArrayMap) {
        this.cachedHash = 0;
        super.putAll(simpleArrayMap);
    }

    @Override
    public final Object removeAt(int i) {
        this.cachedHash = 0;
        return super.removeAt(i);
    }

    @Override
    public final int hashCode() {
        // 0 means not cached, so a map whose real hash is 0, such as an empty one, recomputes on
        // every call.
        if (this.cachedHash == 0) {
            this.cachedHash = super.hashCode();
        }
        return this.cachedHash;
    }

    @Override
    public final Object setValueAt(int i, Object obj) {
        this.cachedHash = 0;
        return super.setValueAt(i, obj);
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        this.cachedHash = 0;
        return super.put(obj, obj2);
    }
}
