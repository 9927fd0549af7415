package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * Memory cache whose size unit is chosen by tag: 1 counts Bitmap values in bytes (mini folder),
 * 2 counts Drawable values in KiB of their bitmap (AppListAdapter).
 */
public final class BitmapLruCache extends LruCache<Object, Object> {
    public final byte tag;

    public BitmapLruCache(int maxSize, byte tag) {
        super(maxSize);
        this.tag = tag;
    }

    @Override
    protected final int sizeOf(Object key, Object value) {
        switch (this.tag) {
            case 1:
                return value instanceof Bitmap ? ((Bitmap) value).getByteCount() : 1;
            default:
                if (value instanceof BitmapDrawable && ((BitmapDrawable) value).getBitmap() != null) {
                    return Math.max(1, ((BitmapDrawable) value).getBitmap().getByteCount() / 1024);
                }
                return 1;
        }
    }
}
