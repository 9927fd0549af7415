/*
 * Runs one of several small jobs chosen by the type byte, each casting first, second and third to
 * the classes that its case expects. The jobs apply a loaded icon to a list row only while the
 * row's tag still matches, finish a view transition, pass an intent to Firebase messaging, build
 * and sort the launcher app list and post it to the main thread, place and animate a popup, or
 * write a bitmap to a file and notify a waiting thread. Cases 7 and 17 run an action or callable
 * into a completer unless an AtomicBoolean is already set. A caller must pair each type with
 * arguments of the matching classes, or the casts throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.oblavex.oneyou.themed.R;
import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderConfigurationActivity;
import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderPopupActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

public final class WorkTask implements Runnable {

    /**
     * Chooses the branch of run and so fixes which classes first, second and third must hold.
     */
    public final byte type;

    public final Object first;
    public final Object second;

    public final Object third;

    public WorkTask(Object first, Object second, Object third, byte type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Types without a case do nothing.
        switch (this.type) {
            case 0: {
                String tag = (String) this.first;
                AppViewHolder iconViewHolder = (AppViewHolder) this.second;
                Drawable drawable = (Drawable) this.third;
                ImageView imageView = iconViewHolder.icon;
                // The row's tag names the item it currently shows; if it no longer equals the tag
                // captured with this drawable, the image is dropped so the row keeps its current
                // icon.
                if (tag.equals(imageView.getTag())) {
                    imageView.setImageDrawable(drawable);
                }
                return;
            }
            case 2: {
                TransitionHost transitionHost = (TransitionHost) this.first;
                View view = (View) this.second;
                ObjectPairBase objectPairBase = (PendingTransition) this.third;
                // The container's view transition is ended before the pending transition is
                // completed, so anything triggered by complete sees the view already released.
                transitionHost.container.endViewTransition(view);
                objectPairBase.complete();
                return;
            }
            case 4: {
                FirebaseMessagingService firebaseMessagingService = (FirebaseMessagingService) this.first;
                Intent intent = (Intent) this.second;
                CompletionCallback completionCallback = (CompletionCallback) this.third;
                try {
                    firebaseMessagingService.handleIntent(intent);
                    return;
                } finally {
                    completionCallback.complete(null);
                }
            }
            case 7: {
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.first;
                CompleterReference completerReference = (CompleterReference) this.second;
                ThrowingAction throwingAction = (ThrowingAction) this.third;
                // The flag is read once before the action starts; if it is already set, the
                // completer is left untouched and nothing runs.
                if (atomicBoolean.get()) {
                    return;
                }
                try {
                    throwingAction.run();
                    completerReference.set(null);
                } catch (Throwable th) {
                    completerReference.setException(th);
                }
                return;
            }
            case 8: {
                MiniFolderConfigurationActivity miniFolderConfigurationActivity = (MiniFolderConfigurationActivity) this.first;
                MaterialSwitch materialSwitch = (MaterialSwitch) this.second;
                ArrayList arrayList = (ArrayList) this.third;
                PackageManager packageManager = miniFolderConfigurationActivity.getPackageManager();
                Intent intent = new Intent("android.intent.action.MAIN", null);
                intent.addCategory("android.intent.category.LAUNCHER");
                // Every launcher activity is listed; a package with several of them contributes
                // one entry, as its row stands for the package's launch intent.
                List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
                ArrayList applications = new ArrayList();
                HashSet<String> listed = new HashSet<>();
                for (ResolveInfo resolveInfo : resolveInfos) {
                    // Keeps a package only if it has a launch intent and is not this app, and
                    // listed.add returns false for a repeat, so the first activity seen for a
                    // package decides its entry.
                    if (packageManager.getLaunchIntentForPackage(resolveInfo.activityInfo.packageName) != null && !resolveInfo.activityInfo.packageName.equals(miniFolderConfigurationActivity.getPackageName()) && listed.add(resolveInfo.activityInfo.packageName)) {
                        applications.add(resolveInfo.activityInfo.applicationInfo);
                    }
                }
                Collections.sort(applications, new AppLabelComparator(packageManager, (byte) 2));
                // The sorted list is handed to AppListUpdate through a main-looper Handler, so the
                // widgets are updated on the main thread while the package queries run in this
                // task.
                new Handler(Looper.getMainLooper()).post(new AppListUpdate(miniFolderConfigurationActivity, applications, packageManager, materialSwitch, arrayList));
                return;
            }
            case 9: {
                MiniFolderPopupActivity miniFolderPopupActivity = (MiniFolderPopupActivity) this.first;
                ResultCallback resultCallback = (ResultCallback) this.second;
                PopupResult popupResult = (PopupResult) this.third;
                // A popup that is finishing or destroyed gets no result, so the callback never
                // touches a dead activity.
                if (miniFolderPopupActivity.isFinishing() || miniFolderPopupActivity.isDestroyed()) {
                    return;
                }
                try {
                    resultCallback.onResult(popupResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 10: {
                MiniFolderPopupActivity miniFolderPopupActivity = (MiniFolderPopupActivity) this.first;
                Rect rect = (Rect) this.second;
                View view = (View) this.third;
                int widthPixels = miniFolderPopupActivity.getResources().getDisplayMetrics().widthPixels;
                int heightPixels = miniFolderPopupActivity.getResources().getDisplayMetrics().heightPixels;
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so at a density of 2.0 the 12dp margin
                // becomes 24px and each 56dp limit 112px.
                float edgeMargin = TypedValue.applyDimension(1, 12.0f, miniFolderPopupActivity.getResources().getDisplayMetrics());
                float topLimit = TypedValue.applyDimension(1, 56.0f, miniFolderPopupActivity.getResources().getDisplayMetrics());
                float bottomLimit = TypedValue.applyDimension(1, 56.0f, miniFolderPopupActivity.getResources().getDisplayMetrics());
                // With no usable anchor the popup is centred: a 1080px-wide screen and a
                // 600px-wide view give x = 240, then it grows from 0.85 to full size.
                if (rect == null || rect.width() <= 0 || rect.height() <= 0) {
                    float x = (widthPixels - view.getWidth()) / 2.0f;
                    float y = (heightPixels - view.getHeight()) / 2.0f;
                    view.setX(x);
                    view.setY(y);
                    view.setScaleX(0.85f);
                    view.setScaleY(0.85f);
                    view.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(200L).start();
                    return;
                }
                int height = view.getHeight();
                // maxY is the popup's lowest allowed bottom edge: the anchor's centre plus half
                // the height, capped at the bottom limit but at least height plus the top limit.
                // With height 400, limits 112, centerY 100 and a 2000px screen, min(300, 1888) is
                // 300 and max(512, 300) gives 512, so the top rests at 112.
                float maxY = Math.max(height + topLimit, Math.min((height / 2.0f) + rect.centerY(), heightPixels - bottomLimit));
                view.addOnLayoutChangeListener(new PopupAnimationListener(rect, edgeMargin, widthPixels, maxY, topLimit, heightPixels, bottomLimit));
                // The layout pass requested here is what invokes the listener added above, which
                // receives the anchor and limits.
                view.requestLayout();
                // Starting at 0.15 scale and overshooting slightly makes the popup appear to grow
                // out of the anchor.
                view.setScaleX(0.15f);
                view.setScaleY(0.15f);
                view.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(220L).setInterpolator(new OvershootInterpolator(0.7f)).start();
                return;
            }
            case 11: {
                String tag = (String) this.first;
                MiniFolderItemHolder appIconHolder = (MiniFolderItemHolder) this.second;
                Drawable drawable = (Drawable) this.third;
                ImageView imageView = appIconHolder.icon;
                if (tag.equals(imageView.getTag())) {
                    imageView.setImageDrawable(drawable);
                }
                return;
            }
            case 15: {
                Context context = (Context) this.first;
                File file = (File) this.second;
                Bitmap bitmap = (Bitmap) this.third;
                Boolean debug = (Boolean) WorkSpecConverter.read(context, "DEBUG");
                OutputStream stream = null;
                boolean failed = false;
                try {
                    // Any old file is deleted first, so the result holds only the new JPEG.
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                    stream = new BufferedOutputStream(new FileOutputStream(file));
                    // JPEG at quality 50, written through a buffered stream that close flushes
                    // below.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                } catch (IOException e) {
                    failed = true;
                    debug.getClass();
                } finally {
                    try {
                        // If the file could not be created or opened, stream is still null, and
                        // the NullPointerException from close is caught by the handler below.
                        stream.close();
                    } catch (Exception e) {
                        if (!failed) {
                            debug.getClass();
                        }
                    }
                }
                // Wakes up the thread waiting for the image to be written.
                Object monitor = FutureUtils.LOCK;
                // notify wakes only one thread waiting on the lock, and it runs whether the write
                // succeeded or failed.
                synchronized (monitor) {
                    monitor.notify();
                }
                return;
            }
            case 17: {
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.first;
                CompleterReference completerReference = (CompleterReference) this.second;
                ResultCallable resultCallable = (ResultCallable) this.third;
                if (atomicBoolean.get()) {
                    return;
                }
                try {
                    // The callable's return value, which may be null, completes the reference;
                    // anything it throws becomes the completer's exception instead.
                    completerReference.set(resultCallable.call());
                } catch (Throwable th) {
                    completerReference.setException(th);
                }
                return;
            }
        }
    }
}
