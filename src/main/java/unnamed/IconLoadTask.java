package unnamed;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * Background work chosen by tag. Tag 2 (AppListAdapter): loads a row's icon on the adapter's
 * pool, caches it, and sets it on the main thread if the row still shows that component.
 */
public final class IconLoadTask implements Runnable {
    public final Object first, second, third, fourth;
    public final byte tag;

    public IconLoadTask(Object first, Object second, Object third, Object fourth, byte tag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.tag = tag;
    }

    @Override
    public final void run() {
        switch (this.tag) {
            default: {
                AppListAdapter adapter = (AppListAdapter) this.first;
                AppInfo info = (AppInfo) this.second;
                String component = (String) this.third;
                AppViewHolder holder = (AppViewHolder) this.fourth;
                Drawable icon;
                try {
                    icon = adapter.packageManager.getActivityIcon(ComponentName.unflattenFromString(component));
                } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                    icon = info.applicationInfo.loadIcon(adapter.packageManager);
                }
                adapter.iconCache.put(component, icon);
                final Drawable loaded = icon;
                adapter.mainHandler.post(() -> {
                    if (component.equals(holder.icon.getTag())) holder.icon.setImageDrawable(loaded);
                });
            }
        }
    }
}
