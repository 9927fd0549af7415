package unnamed;

import com.oblavex.oneyou.themed.R;

/** Work a background task hands to the main thread; tag 28: the wallpaper is loaded, the dialog says it is being applied. */
public final class MainThreadAction implements Runnable {
    public final Object target;
    public final byte tag;

    public MainThreadAction(Object target, byte tag) {
        this.target = target;
        this.tag = tag;
    }

    @Override
    public void run() {
        WallpaperApplyTask task = (WallpaperApplyTask) target;
        if (task.progressDialog != null) {
            task.progressDialog.setContent(R.string.wallpaper_applying);
        }
    }
}
