/*
 * Loads an image by URL with Glide, sizes it to the screen height, optionally draws it into a crop
 * rectangle and sets it as the home, lock or both wallpapers through WallpaperManager. start shows
 * a progress dialog, then either runs this task or first starts a WallpaperMeasureTask with this
 * as its target. doInBackground makes up to five load attempts and shrinks the size after
 * out-of-memory errors. onResult dismisses the dialog and reports the outcome; onCancelled shows a
 * toast.
 */
package unnamed;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.snackbar.Snackbar;
import com.oblavex.oneyou.themed.R;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class WallpaperApplyTask extends AsyncTaskBase implements ApplyTarget {
    /**
     * Crop window in screen coordinates; null until set from outside or computed in doInBackground
     * under the crop_wallpaper preference, after which later runs reuse it.
     */
    public RectF cropRect;
    /**
     * Held weakly so the task does not keep the context alive; each use calls get again and can
     * see null once the context is collected.
     */
    public final WeakReference contextRef;
    public int applyMode;
    public ProgressDialog progressDialog;
    public WallpaperRequest wallpaperSource;

    public WallpaperApplyTask(Context context, WallpaperRequest wallpaperRequest) {
        this.contextRef = new WeakReference<>(context);
        this.wallpaperSource = wallpaperRequest;
        // Starts on the home screen; see the mode check in doInBackground for the other values.
        this.applyMode = 2;
    }

    @Override
    public final void onCancelled() {
        super.onCancelled();
        // Cancellation is announced with a long toast after the base class has handled it.
        Context context = (Context) this.contextRef.get();
        Toast.makeText(context, R.string.wallpaper_apply_cancelled, Toast.LENGTH_LONG).show();
    }

    @Override
    public final AsyncTaskBase start(ExecutorService executor) {
        int color;
        ProgressDialog dialog = this.progressDialog;
        WeakReference weakReference = this.contextRef;
        // Built only on the first start; the request's accent colour tints the progress widget and
        // cancel button, falling back to the theme's colorSecondary when the accent is 0.
        if (dialog == null) {
            int accent = this.wallpaperSource.getAccentColor();
            color = accent != 0 ? accent : ThemeUtils.resolveColor(R.attr.colorSecondary, (Context) weakReference.get());
            Context context = (Context) weakReference.get();
            DialogBuilder builder = new DialogBuilder(context);
            builder.widgetColor = color;
            builder.widgetColorSet = true;
            builder.mediumTypeface = FontLoader.load(R.font.medium, (Context) weakReference.get());
            builder.regularTypeface = FontLoader.load(R.font.regular, (Context) weakReference.get());
            builder.applyTypefaces();
            builder.cancelable = false;
            builder.canceledOnTouchOutside = false;
            builder.showProgress = true;
            builder.content(R.string.wallpaper_loading);
            builder.negativeColor = ThemeUtils.toStateList(color);
            builder.negativeColorSet = true;
            builder.negativeText(android.R.string.cancel);
            builder.onNegative = new ActionDispatcher(this, (byte) 20);
            dialog = new ProgressDialog(builder);
            this.progressDialog = dialog;
        }
        // A later start reuses the existing dialog and shows it only if it is hidden.
        if (!dialog.isShowing()) {
            this.progressDialog.show();
        }
        WallpaperRequest wallpaperRequest = this.wallpaperSource;
        if (wallpaperRequest == null) {
            return null;
        }
        if (wallpaperRequest.getDimensions() != null) {
            super.start(executor);
            return this;
        }
        // Dimensions are not known yet: resolve them first, the size task reports back through this target
        WallpaperMeasureTask task = new WallpaperMeasureTask((Context) weakReference.get(), this.wallpaperSource, this);
        // The measuring task runs on the default executor, not the one passed in, and start
        // returns it instead of this task.
        task.start(AsyncTaskBase.DEFAULT_EXECUTOR);
        return task;
    }

    @Override
    public final void onResult(boolean result) {
        int color;
        WeakReference weakReference = this.contextRef;
        // The context is cast to AppCompatActivity here, so it must be one. Nothing is shown once it is
        // finishing or destroyed.
        if (weakReference.get() == null || ((AppCompatActivity) weakReference.get()).isFinishing() || ((AppCompatActivity) weakReference.get()).isDestroyed()) {
            return;
        }
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (!result) {
            Context context = (Context) weakReference.get();
            Toast.makeText(context, R.string.wallpaper_apply_failed, Toast.LENGTH_LONG).show();
            return;
        }
        // Success is shown as a snackbar on the activity's content view, tinted with the theme's
        // card background colour.
        Snackbar snackbar = Snackbar.make(((AppCompatActivity) weakReference.get()).findViewById(android.R.id.content), R.string.wallpaper_applied, Snackbar.LENGTH_LONG);
        color = ThemeUtils.resolveColor(R.attr.cb_cardBackground, (Context) weakReference.get());
        snackbar.setBackgroundTint(color);
        snackbar.show();
    }

    /**
     * Returns true only once a bitmap has been set as wallpaper; any exception, cancellation or
     * five attempts without success give false. Sizing and crop setup happen once, then the
     * load-and-apply loop runs.
     */
    @Override
    public final boolean doInBackground() {
        WeakReference weakReference = this.contextRef;
        if (this.cancelled) {
            return false;
        }
        ImageSize screenSize;
        RectF rect;
        ImageSize targetSize;
        try {
            Thread.sleep(1L);
            screenSize = DisplayUtils.getScreenSize((Context) weakReference.get());
            Objects.toString(this.cropRect);
            if (this.cropRect == null && AppConfig.getInstance((Context) weakReference.get()).getPreferences().getBoolean("crop_wallpaper", false)) {
                // Centre the wallpaper horizontally once it is scaled to the screen height
                float scale = (float) screenSize.height / this.wallpaperSource.getDimensions().height;
                float left = (this.wallpaperSource.getDimensions().width * scale - screenSize.width) / 2.0F;
                float right = this.wallpaperSource.getDimensions().width * scale - left;
                float bottom = screenSize.height;
                // Example: screen 1080x2400, image 3000x2000 gives scale 1.2, scaled width 3600,
                // left 1260 and right 2340, so the rect spans -1260 to 2340 and the middle 1080
                // pixels land on screen.
                Objects.toString(this.cropRect = new RectF(0.0F - left, 0.0F, right, bottom));
            }
            rect = this.cropRect;
            float imageHeight = this.wallpaperSource.getDimensions().height;
            float screenHeight = screenSize.height;
            // A ratio above 1 means the image is taller than the screen; otherwise, equal heights
            // included, the screen size itself is the target.
            float ratio = imageHeight / screenHeight;
            if (!(ratio > 1.0F)) {
                targetSize = screenSize;
            } else {
                // Example: a 3000x4800 image on a 1080x2400 screen gives ratio 2, scale 0.5 and a
                // target of 1500x2400.
                float scale = screenHeight / this.wallpaperSource.getDimensions().height;
                int width = Float.valueOf(this.wallpaperSource.getDimensions().width * scale).intValue();
                targetSize = new ImageSize(width, screenSize.height);
                // With a crop rectangle the full image size is requested instead, and the
                // rectangle is passed through scaleRect with ratio on both axes.
                if (rect != null) {
                    targetSize = new ImageSize(this.wallpaperSource.getDimensions().width, this.wallpaperSource.getDimensions().height);
                    rect = DisplayUtils.scaleRect(this.cropRect, ratio, ratio);
                    Objects.toString(rect);
                }
                String.format(Locale.getDefault(), "adjusted bitmap: %d x %d", targetSize.width, targetSize.height);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
            return false;
        }
        // attempt counts passes from 1, stops the loop after the fifth pass and sets the shrink
        // factor.
        int attempt = 1;
        try {
            while (true) {
                // Memory and disk caches are skipped, so every attempt decodes the image again.
                // Each attempt asks for targetSize, which shrinks after an out-of-memory failure.
                int width = targetSize.width;
                int height = targetSize.height;
                // get blocks this background thread until Glide delivers the bitmap or throws, and
                // a throw ends the task through the outer catch.
                Bitmap bitmap = Glide.with((Context) weakReference.get()).asBitmap().load(this.wallpaperSource.getUrl())
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).submit(width, height).get();
                // A null bitmap skips applying and shrinking and just counts as a failed attempt.
                if (bitmap != null) {
                    boolean outOfMemory = false;
                    try {
                        // Probe whether another bitmap of this size still fits in memory
                        Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig()).recycle();
                        String.format(Locale.getDefault(), "loaded bitmap: %d x %d", Integer.valueOf(bitmap.getWidth()), Integer.valueOf(bitmap.getHeight()));
                        this.handler.post(new MainThreadAction(this, (byte) 28));
                        // Cropping needs both the preference and a rectangle; a rectangle set from
                        // outside is ignored while the preference is off.
                        if (AppConfig.getInstance((Context) weakReference.get()).getPreferences().getBoolean("crop_wallpaper", false) && rect != null) {
                            rect.toString();
                            ImageSize screen = DisplayUtils.getScreenSize((Context) weakReference.get());
                            double factor = (double) bitmap.getHeight() / screen.height;
                            // The canvas keeps the bitmap's height and takes the screen's aspect
                            // ratio: a 2160x4800 bitmap on a 1080x2400 screen gives factor 2 and a
                            // 2160x4800 canvas.
                            Bitmap cropped = Bitmap.createBitmap(Double.valueOf(factor * screen.width).intValue(), bitmap.getHeight(), bitmap.getConfig());
                            Paint paint = new Paint();
                            paint.setFilterBitmap(true);
                            paint.setAntiAlias(true);
                            paint.setDither(true);
                            // A null source rectangle draws the whole bitmap scaled into rect;
                            // whatever falls outside the canvas is clipped away.
                            new Canvas(cropped).drawBitmap(bitmap, null, rect, paint);
                            // Only a canvas taller than the screen is scaled down to screen
                            // height, e.g. 2160x4800 becomes 1080x2400; shorter ones are used as
                            // they are.
                            float scale = (float) screen.height / cropped.getHeight();
                            if (scale < 1.0F) {
                                bitmap = Bitmap.createScaledBitmap(cropped, Float.valueOf(cropped.getWidth() * scale).intValue(), screen.height, true);
                            } else {
                                bitmap = cropped;
                            }
                        }
                    } catch (OutOfMemoryError e) {
                        // An out-of-memory error in the probe or the crop skips applying and leads
                        // to the shrink below.
                        outOfMemory = true;
                    }
                    if (!outOfMemory) {
                        try {
                            String.format(Locale.getDefault(), "generated bitmap: %d x %d ", Integer.valueOf(bitmap.getWidth()), Integer.valueOf(bitmap.getHeight()));
                            // applyMode: 3 = home and lock screen, 2 = home screen, 1 = lock screen
                            int mode = this.applyMode;
                            // The bitmap goes to the application context's WallpaperManager with
                            // no visible crop hint and backup allowed; a successful set returns
                            // true at once.
                            if (mode == 3) {
                                WallpaperManager.getInstance(((Context) weakReference.get()).getApplicationContext()).setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
                                return true;
                            } else if (mode == 2) {
                                WallpaperManager.getInstance(((Context) weakReference.get()).getApplicationContext()).setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                                return true;
                            } else if (mode == 1) {
                                WallpaperManager.getInstance(((Context) weakReference.get()).getApplicationContext()).setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                                return true;
                            }
                        } catch (OutOfMemoryError e) {
                            outOfMemory = true;
                        }
                    }
                    if (outOfMemory) {
                        // Shrink by another 10% on each failed attempt
                        double factor = 1.0 - attempt * 0.1;
                        int shrunkWidth = Double.valueOf(targetSize.width * factor).intValue();
                        int shrunkHeight = Double.valueOf(targetSize.height * factor).intValue();
                        float scale = (float) factor;
                        rect = DisplayUtils.scaleRect(rect, scale, scale);
                        targetSize = new ImageSize(shrunkWidth, shrunkHeight);
                    }
                }
                if (++attempt > 5) {
                    return false;
                }
                // Cancellation is seen only here, after a full pass, so a load in progress
                // finishes first.
                if (this.cancelled) {
                    return false;
                }
            }
        } catch (Exception e) {
            // Glide load failures, interruption and other exceptions inside the loop all end the
            // task with false.
            Log.getStackTraceString(e);
            return false;
        }
    }
}
