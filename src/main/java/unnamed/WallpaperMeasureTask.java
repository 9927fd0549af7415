/*
 * A background task that measures a wallpaper image and then hands it to the apply task.
 * doInBackground downloads the request's url through Glide's download-only cache and decodes only
 * the bounds. It stores width, height, mime type and byte size on the request and saves it through
 * DashboardDatabase. onResult gives the request to the weakly held WallpaperApplyTask and starts
 * it when dimensions are known; otherwise it dismisses that task's progress dialog and shows a
 * failure toast.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.oblavex.oneyou.themed.R;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class WallpaperMeasureTask extends AsyncTaskBase {
    public final WeakReference contextRef;
    public final WallpaperRequest request;
    /**
     * The constructor takes an ApplyTarget, but onResult casts it to WallpaperApplyTask, so the
     * passed target must be of that class.
     */
    public final WeakReference targetRef;

    public WallpaperMeasureTask(Context context, WallpaperRequest request, ApplyTarget task) {
        this.contextRef = new WeakReference<>(context);
        this.request = request;
        this.targetRef = new WeakReference<>(task);
    }

    @Override
    public final boolean doInBackground() {
        Reference contextRef = this.contextRef;
        // A task cancelled before running does no work and reports false.
        if (!this.cancelled) {
            Exception exception;
            block8: {
                try {
                    // An interrupt during this 1 ms sleep ends in the same logging path as other
                    // exceptions and yields false.
                    Thread.sleep(1L);
                }
                catch (Exception exception2) {
                    exception = exception2;
                    break block8;
                }
                WallpaperRequest wallpaperRequest = this.request;
                if (wallpaperRequest == null) {
                    return false;
                }
                try {
                    Context context = (Context)contextRef.get();
                    // The task also returns false when the context is gone or the request already
                    // has dimensions, mime type and a positive size. That skips the download, and
                    // onResult still starts the apply because dimensions exist.
                    if (context == null || wallpaperRequest.getDimensions() != null && wallpaperRequest.getMimeType() != null && wallpaperRequest.getSize() > 0) {
                        return false;
                    }
                    String url = wallpaperRequest.getUrl();
                    String path = url.startsWith("assets://") ? url.replaceFirst("assets://", "file:///android_asset/") : url;
                    // get() blocks this background thread until the download finishes; a failed
                    // download throws into the catch below.
                    File cacheFile = Glide.with(context).downloadOnly().load(path).submit().get();
                    if (cacheFile != null && cacheFile.exists()) {
                        // Read only the image bounds and mime type
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        // With inJustDecodeBounds the decode returns no bitmap and fills only
                        // outWidth, outHeight and outMimeType. If decoding fails, width and height
                        // are -1.
                        BitmapFactory.decodeFile(cacheFile.getAbsolutePath(), options);
                        wallpaperRequest.setDimensions(new ImageSize(options.outWidth, options.outHeight));
                        wallpaperRequest.setMimeType(options.outMimeType);
                        // The file length in bytes is narrowed to int.
                        wallpaperRequest.setSize((int)cacheFile.length());
                        DashboardDatabase.getInstance((Context)contextRef.get()).getClass();
                        DashboardDatabase.updateWallpaper(wallpaperRequest);
                        return true;
                    }
                    return false;
                }
                catch (Exception exception2) {
                    exception = exception2;
                }
            }
            // The exception is only turned into a string, and the task returns false.
            Log.getStackTraceString(exception);
        }
        return false;
    }

    @Override
    public final void onResult(boolean result) {
        Reference targetRef = this.targetRef;
        // A task cancelled meanwhile has already said so.
        if (targetRef.get() != null && !((WallpaperApplyTask) targetRef.get()).cancelled) {
            WallpaperApplyTask task = (WallpaperApplyTask)targetRef.get();
            Reference contextRef = task.contextRef;
            // The request is assigned even when the apply later fails to start.
            task.wallpaperSource = this.request;
            if (this.request.getDimensions() != null) {
                try {
                    // An IllegalStateException from starting is reported as a failure below.
                    task.start(AsyncTaskBase.DEFAULT_EXECUTOR);
                    return;
                }
                catch (IllegalStateException illegalStateException) {
                    Log.getStackTraceString(illegalStateException);
                }
            }
            // Without dimensions, or when the apply could not start, failure is reported only
            // while the context exists and, for an activity, while it is not finishing.
            if (contextRef.get() == null || contextRef.get() instanceof Activity && ((Activity)contextRef.get()).isFinishing()) return;
            Dialog progressDialog = task.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                task.progressDialog.dismiss();
            }
            // 1 is Toast.LENGTH_LONG.
            Toast.makeText((Context)contextRef.get(), R.string.wallpaper_apply_failed, 1).show();
        }
    }
}
