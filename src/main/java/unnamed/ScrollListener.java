/*
 * Callbacks that receive dy and dx scroll deltas, together with limit or progress values.
 */
package unnamed;

public interface ScrollListener {
    void onScrollLimit(int dy, int dx, int limit, boolean behavior);

    void onScrollProgress(int dy, int dx, int progress, int limit);
}
