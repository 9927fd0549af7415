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

/**
 * Runs one of many small jobs chosen by type; first, second and third are that job's arguments and
 * are cast per case in run, so a type paired with arguments of the wrong classes fails with
 * ClassCastException only when run is called.
 */
public final class WorkTask implements Runnable {

    public final byte type;

    public final Object first;
    public final Object second;

    public final Object third;

    /**
     * Callers must pass the three objects in the order and classes the matching case of run casts
     * them to.
     */
    public WorkTask(Object first, Object second, Object third, byte type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The priority is not stored; type is fixed at 1, so run reads the fields as runtime, context
     * and event.
     */
    public WorkTask(TransportRuntime transportRuntime, TransportContext transportContext, Priority priority, EncodedEvent encodedEvent) {
        this.type = (byte) 1;
        this.first = transportRuntime;
        this.second = transportContext;
        this.third = encodedEvent;
    }

    /**
     * Handles type 16, with first as ApiCall and second as PendingRequest. It loads the job in a
     * transaction, then under the registry lock either attaches the request to a running worker of
     * the same generation, hands it to a type 15 PreloadTask on the serial executor, or registers
     * a new worker.
     */
    private final void startWork() {
        ApiCall apiCall = (ApiCall) this.first;
        PendingRequest pendingRequest = (PendingRequest) this.second;
        TaskRegistry taskRegistry = (TaskRegistry) apiCall.taskRegistry;
        taskRegistry.getClass();
        WorkGenerationId workGenerationId = pendingRequest.id;
        String workSpecId = workGenerationId.workSpecId;
        ArrayList arrayList = new ArrayList();
        // The list is handed to the transaction callable and later to TaskContext, so whatever the
        // transaction adds to it reaches the new worker.
        NetworkJob networkJob = (NetworkJob) taskRegistry.database.runInTransaction(new TaskCallable(taskRegistry, arrayList, workSpecId, (byte) 1));
        // No job came back, so nothing is registered and the request goes to a PreloadTask
        // instead.
        if (networkJob == null) {
            Logger3.get().getClass();
            workGenerationId.toString();
            ((TaskExecutor) taskRegistry.taskExecutors.serialExecutor).execute(new PreloadTask(taskRegistry, workGenerationId, (byte) 15));
            return;
        }
        // Checking and registering happen under one lock so two requests for the same id cannot
        // both start a worker. The nested block takes the same lock again, which Java monitors
        // allow without deadlock.
        synchronized (taskRegistry.lock) {
            boolean running = false;
            synchronized (taskRegistry.lock) {
                if (taskRegistry.findWorker(workSpecId) != null) {
                    running = true;
                }
            }
            if (running) {
                // A running worker always has a non-empty request set, because both entries are
                // put together further down under this lock; iterator().next() would throw
                // NoSuchElementException on an empty set.
                Set set = (Set) taskRegistry.pendingRequests.get(workSpecId);
                // The same generation joins the running worker; any other generation is handed off
                // and not started.
                if (((PendingRequest) set.iterator().next()).id.generation == workGenerationId.generation) {
                    set.add(pendingRequest);
                    Logger3.get().getClass();
                    workGenerationId.toString();
                } else {
                    ((TaskExecutor) taskRegistry.taskExecutors.serialExecutor).execute(new PreloadTask(taskRegistry, workGenerationId, (byte) 15));
                }
                return;
            }
            // The stored job's generation differs from the requested one, so it is handed off
            // rather than run.
            if (networkJob.generation != workGenerationId.generation) {
                ((TaskExecutor) taskRegistry.taskExecutors.serialExecutor).execute(new PreloadTask(taskRegistry, workGenerationId, (byte) 15));
                return;
            }
            TaskContext taskContext = new TaskContext(taskRegistry.context, taskRegistry.configuration, taskRegistry.taskExecutors, taskRegistry, taskRegistry.database, networkJob, arrayList);
            WorkerWrapper workerWrapper = new WorkerWrapper(taskContext);
            TaskDispatcher dispatcher = (TaskDispatcher) workerWrapper.taskExecutors.dispatcher;
            EmptyContinuation emptyContinuation = new EmptyContinuation(null);
            dispatcher.getClass();
            CoroutineDeferred coroutineDeferred = TypeReference.coroutineScope(dispatcher, emptyContinuation);
            ProducerTask producerTask = new ProducerTask(workerWrapper, null, (byte) 1);
            DispatchType dispatchType = DispatchType.DEFAULT;
            coroutineDeferred.getClass();
            // The completer's future finishes when the worker does; it then drives the type 12
            // task below.
            Completer completer = FutureUtils.createUnchecked(new ScheduledTask(coroutineDeferred, dispatchType, producerTask, (byte) 5));
            // The arguments match case 12: registry, completer, wrapper.
            WorkTask workTask = new WorkTask(taskRegistry, completer, workerWrapper, (byte) 12);
            TaskExecutor executor = (TaskExecutor) taskRegistry.taskExecutors.serialExecutor;
            // Case 12 takes the same lock before unregistering, so from another thread it cannot
            // run its removal until the puts below are done.
            completer.future.addListener(workTask, executor);
            taskRegistry.workers.put(workSpecId, workerWrapper);
            HashSet hashSet = new HashSet();
            hashSet.add(pendingRequest);
            taskRegistry.pendingRequests.put(workSpecId, hashSet);
        }
        Logger3.get().getClass();
        workGenerationId.toString();
    }

    @Override
    public final void run() {
        // Types without a case fall to default, which treats the fields as a work result, an
        // envelope and a wrapper.
        switch (this.type) {
            case 0: {
                String tag = (String) this.first;
                IconViewHolder iconViewHolder = (IconViewHolder) this.second;
                Drawable drawable = (Drawable) this.third;
                ImageView imageView = iconViewHolder.iconView;
                // Views are reused across items; the icon is applied only if the view is still
                // tagged for the item it was loaded for, so a late load cannot land on another
                // row. The tag must be non-null.
                if (tag.equals(imageView.getTag())) {
                    imageView.setImageDrawable(drawable);
                }
                return;
            }
            case 1: {
                TransportRuntime transportRuntime = (TransportRuntime) this.first;
                TransportContext transportContext = (TransportContext) this.second;
                String backendName = transportContext.backendName;
                EncodedEvent encodedEvent = (EncodedEvent) this.third;
                transportRuntime.getClass();
                Logger logger = TransportRuntime.LOGGER;
                try {
                    TransportBackend transportBackend = transportRuntime.backendRegistry.get(backendName);
                    // An unregistered backend only logs a warning and the event is not scheduled.
                    if (transportBackend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        new IllegalArgumentException(message);
                    } else {
                        EncodedEvent decorated = ((DefaultTransportBackend) transportBackend).decorate(encodedEvent);
                        transportRuntime.runner.run(new ScheduledTask(transportRuntime, transportContext, decorated, (byte) 1));
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                }
                return;
            }
            case 2: {
                TransitionHost transitionHost = (TransitionHost) this.first;
                View view = (View) this.second;
                ObjectPairBase objectPairBase = (PendingTransition) this.third;
                // The view leaves the container's transition set before the pending transition is
                // completed.
                transitionHost.container.endViewTransition(view);
                objectPairBase.complete();
                return;
            }
            case 3: {
                EmojiHost emojiHost = (EmojiHost) this.first;
                EmojiListener emojiListener = (EmojiListener) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    ProviderHolder holder = FontProviderLookup.find(emojiHost.context);
                    if (holder == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    EmojiFontProvider emojiFontProvider = (EmojiFontProvider) holder.provider;
                    // The executor is assigned under the provider's lock before load, so the
                    // loading code sees it.
                    synchronized (emojiFontProvider.lock) {
                        emojiFontProvider.executor = threadPoolExecutor;
                    }
                    holder.provider.load(new LoadCallback(emojiListener, threadPoolExecutor));
                } catch (Throwable th) {
                    emojiListener.onFailed(th);
                    threadPoolExecutor.shutdown();
                }
                return;
            }
            case 4: {
                FirebaseMessagingService firebaseMessagingService = (FirebaseMessagingService) this.first;
                Intent intent = (Intent) this.second;
                CompletionCallback completionCallback = (CompletionCallback) this.third;
                try {
                    firebaseMessagingService.b(intent);
                    return;
                } finally {
                    completionCallback.complete(null);
                }
            }
            case 5: {
                HomeSectionHost homeSectionHost = (HomeSectionHost) this.first;
                Bitmap bitmap = (Bitmap) this.second;
                TitleHolder titleHolder = (TitleHolder) this.third;
                Context context = ((SectionOwner) homeSectionHost.owner).context;
                Resources resources = context.getResources();
                ShaderDrawable shaderDrawable = new ShaderDrawable(resources, bitmap);
                // A nonzero corner radius is reset to 0, so the bitmap is drawn square.
                if (shaderDrawable.cornerRadius != 0.0f) {
                    shaderDrawable.paint.setShader(null);
                    shaderDrawable.cornerRadius = 0.0f;
                    shaderDrawable.invalidateSelf();
                }
                TextView textView = titleHolder.titleView;
                BitmapDrawable bitmapDrawable = null;
                try {
                    // 40dp in pixels; at density 2.75 this is 110, giving a 110 by 110 icon.
                    int round = Math.round(40.0f * context.getResources().getDisplayMetrics().density);
                    // The drawable is rendered at the bitmap's own size, then scaled to a square,
                    // ignoring its aspect ratio.
                    Bitmap createdBitmap = Bitmap.createBitmap(shaderDrawable.bitmapWidth, shaderDrawable.bitmapHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(createdBitmap);
                    shaderDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    shaderDrawable.draw(canvas);
                    bitmapDrawable = new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(createdBitmap, round, round, true));
                } catch (OutOfMemoryError ignored) {
                }
                textView.setCompoundDrawablesWithIntrinsicBounds(bitmapDrawable, null, null, null);
                return;
            }
            case 6: {
                IconFragment iconFragment = (IconFragment) this.first;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.second;
                ImageView imageView = (ImageView) this.third;
                int iconRes;
                int colorAttr;
                // True shows the filled icon tinted with colorSecondary; false shows the outline
                // tinted with textColorSecondary.
                if (atomicBoolean.get()) {
                    iconRes = Icons.ic_bookmark_filled;
                    colorAttr = R.attr.colorSecondary;
                } else {
                    iconRes = Icons.ic_bookmark;
                    colorAttr = android.R.attr.textColorSecondary;
                }
                HostActivity hostActivity = iconFragment.getHostActivity();
                imageView.setImageDrawable(AnimatorListenerBase.getTintedDrawable(iconRes, ThemeUtils.resolveColor(colorAttr, iconFragment.getHostActivity()), hostActivity));
                return;
            }
            case 7: {
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.first;
                CompleterReference completerReference = (CompleterReference) this.second;
                ThrowingAction throwingAction = (ThrowingAction) this.third;
                // When the flag is already true the action is skipped and the reference is left
                // unset.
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
                int marker = MiniFolderConfigurationActivity.INIT_MARKER;
                PackageManager packageManager = miniFolderConfigurationActivity.getPackageManager();
                Intent intent = new Intent("android.intent.action.MAIN", null);
                intent.addCategory("android.intent.category.LAUNCHER");
                // Every launcher activity is listed; a package with several of them contributes
                // one entry per activity.
                List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
                ArrayList applications = new ArrayList();
                for (ResolveInfo resolveInfo : resolveInfos) {
                    // Packages without a launch intent and this app itself are left out.
                    if (packageManager.getLaunchIntentForPackage(resolveInfo.activityInfo.packageName) != null && !resolveInfo.activityInfo.packageName.equals(miniFolderConfigurationActivity.getPackageName())) {
                        applications.add(resolveInfo.activityInfo.applicationInfo);
                    }
                }
                Collections.sort(applications, new AppLabelComparator(packageManager, (byte) 2));
                // The list goes to the main looper, where views may be touched.
                new Handler(Looper.getMainLooper()).post(new AppListUpdate(miniFolderConfigurationActivity, applications, packageManager, materialSwitch, arrayList));
                return;
            }
            case 9: {
                MiniFolderPopupActivity miniFolderPopupActivity = (MiniFolderPopupActivity) this.first;
                ResultCallback resultCallback = (ResultCallback) this.second;
                PopupResult popupResult = (PopupResult) this.third;
                int marker = MiniFolderPopupActivity.INIT_MARKER;
                // A finishing or destroyed activity gets no result; exceptions from the callback
                // are printed and swallowed.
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
                int marker = MiniFolderPopupActivity.INIT_MARKER;
                int widthPixels = miniFolderPopupActivity.getResources().getDisplayMetrics().widthPixels;
                int heightPixels = miniFolderPopupActivity.getResources().getDisplayMetrics().heightPixels;
                // Unit 1 is dip: a 12dp edge margin and 56dp top and bottom limits, so 36px and
                // 168px each at density 3.
                float edgeMargin = TypedValue.applyDimension(1, 12.0f, miniFolderPopupActivity.getResources().getDisplayMetrics());
                float topLimit = TypedValue.applyDimension(1, 56.0f, miniFolderPopupActivity.getResources().getDisplayMetrics());
                float bottomLimit = TypedValue.applyDimension(1, 56.0f, miniFolderPopupActivity.getResources().getDisplayMetrics());
                // Without an anchor of positive size the popup is centred on screen and grows from
                // 0.85 to full size in 200ms.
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
                // Bottom edge of the popup when it is centred on the anchor, clamped to at most
                // screen height minus the bottom limit and at least height plus the top limit, the
                // lower bound winning when both conflict. With height 600, screen 2400 and limits
                // of 168: anchor centre 2200 gives min(2500, 2232) = 2232, and anchor centre 100
                // gives max(768, 400) = 768.
                float maxY = Math.max(height + topLimit, Math.min((height / 2.0f) + rect.centerY(), heightPixels - bottomLimit));
                // The final position is applied once layout reports the view's size.
                view.addOnLayoutChangeListener(new PopupAnimationListener(rect, edgeMargin, widthPixels, maxY, topLimit, heightPixels, bottomLimit));
                view.requestLayout();
                // It grows from 0.15 with a 0.7 overshoot over 220ms.
                view.setScaleX(0.15f);
                view.setScaleY(0.15f);
                view.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(220L).setInterpolator(new OvershootInterpolator(0.7f)).start();
                return;
            }
            case 11: {
                String tag = (String) this.first;
                AppIconHolder appIconHolder = (AppIconHolder) this.second;
                Drawable drawable = (Drawable) this.third;
                ImageView imageView = appIconHolder.iconView;
                if (tag.equals(imageView.getTag())) {
                    imageView.setImageDrawable(drawable);
                }
                return;
            }
            case 12: {
                TaskRegistry taskRegistry = (TaskRegistry) this.first;
                Completer completer = (Completer) this.second;
                WorkerWrapper workerWrapper = (WorkerWrapper) this.third;
                taskRegistry.getClass();
                // Stays true when the future fails or the wait is interrupted.
                boolean needsReschedule = true;
                try {
                    needsReschedule = (Boolean) completer.future.get();
                } catch (InterruptedException | ExecutionException ignored) {
                }
                WorkGenerationId workGenerationId;
                ArrayList listeners;
                synchronized (taskRegistry.lock) {
                    workGenerationId = WorkSpecConverter.generationIdOf(workerWrapper.worker);
                    String workSpecId = workGenerationId.workSpecId;
                    // Only this wrapper is removed; a newer wrapper registered for the same id
                    // stays.
                    if (taskRegistry.findWorker(workSpecId) == workerWrapper) {
                        taskRegistry.removeWorker(workSpecId);
                    }
                    Logger3.get().getClass();
                    // Listeners are copied under the lock and called outside it, so a listener
                    // that takes the lock or changes the list cannot deadlock or disturb the loop.
                    listeners = new ArrayList(taskRegistry.listeners);
                }
                int size = listeners.size();
                int index = 0;
                while (index < size) {
                    Object listener = listeners.get(index);
                    index++;
                    ((CompletionListener) listener).onExecuted(workGenerationId, needsReschedule);
                }
                return;
            }
            case 13: {
                Context context = (Context) this.first;
                View toolbar = (Toolbar) this.second;
                HostActivity hostActivity = (HostActivity) this.third;
                try {
                    int titleColor = ThemeUtils.resolveColor(R.attr.cb_tapIntroTitle, context);
                    int descriptionColor = ThemeUtils.resolveColor(R.attr.cb_tapIntroDescription, context);
                    int innerCircleColor = ThemeUtils.resolveColor(R.attr.cb_tapIntroCircleInner, context);
                    int outerCircleColor = ThemeUtils.resolveColor(R.attr.cb_tapIntroCircleOuter, context);
                    // Legacy colours derive everything from the toolbar icon colour, with inner
                    // circle and description at 0.7 alpha. Outer circle 0 keeps the default,
                    // because it is only set when nonzero; a resolved colour of 0 is skipped in
                    // the same way.
                    if (context.getResources().getBoolean(R.bool.use_legacy_intro_colors)) {
                        titleColor = ThemeUtils.resolveColor(R.attr.cb_toolbarIcon, context);
                        innerCircleColor = ThemeUtils.adjustAlpha(titleColor, 0.7f);
                        descriptionColor = ThemeUtils.adjustAlpha(titleColor, 0.7f);
                        outerCircleColor = 0;
                    }
                    Typeface typeface = FontLoader.load(R.font.medium, context);
                    String title = context.getResources().getString(R.string.tap_intro_icons_search);
                    String description = context.getResources().getString(R.string.tap_intro_icons_search_desc);
                    TapTargetConfig tapTargetConfig = new ToolbarTapTarget(toolbar.findViewById(R.id.menu_search), title, description);
                    tapTargetConfig.titleTextColor = titleColor;
                    tapTargetConfig.descriptionTextColor = descriptionColor;
                    tapTargetConfig.targetCircleColor = innerCircleColor;
                    Analytics.get(context).getClass();
                    Analytics.isEnabled();
                    tapTargetConfig.drawShadow = true;
                    if (outerCircleColor != 0) {
                        tapTargetConfig.setOuterCircleColor(outerCircleColor);
                    }
                    // A null typeface keeps the default fonts.
                    if (typeface != null) {
                        tapTargetConfig.titleTypeface = typeface;
                        tapTargetConfig.descriptionTypeface = typeface;
                    }
                    TapIntroHelper.show(hostActivity, tapTargetConfig, new TapCallback(context, (byte) 0));
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
                return;
            }
            case 14: {
                Context context = (Context) this.first;
                RecyclerView recyclerView = (RecyclerView) this.second;
                HostActivity hostActivity = (HostActivity) this.third;
                int titleColor = ThemeUtils.resolveColor(R.attr.cb_tapIntroTitle, context);
                int descriptionColor = ThemeUtils.resolveColor(R.attr.cb_tapIntroDescription, context);
                int innerCircleColor = ThemeUtils.resolveColor(R.attr.cb_tapIntroCircleInner, context);
                int outerCircleColor = ThemeUtils.resolveColor(R.attr.cb_tapIntroCircleOuter, context);
                if (context.getResources().getBoolean(R.bool.use_legacy_intro_colors)) {
                    titleColor = ThemeUtils.resolveColor(R.attr.cb_toolbarIcon, context);
                    innerCircleColor = ThemeUtils.adjustAlpha(titleColor, 0.7f);
                    descriptionColor = ThemeUtils.adjustAlpha(titleColor, 0.7f);
                    outerCircleColor = 0;
                }
                // The sequence starts only with a non-null list, a non-empty adapter, a bound
                // first holder and an image view in it; otherwise nothing is shown.
                if (recyclerView != null) {
                    TapSequence tapSequence = new TapSequence(hostActivity);
                    tapSequence.cancelable = true;
                    if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
                        if (viewHolder != null) {
                            View imageView = viewHolder.itemView.findViewById(R.id.image);
                            if (imageView != null) {
                                // Percent to factor: 80 gives 1.25. The integer must be nonzero,
                                // or the float division gives Infinity.
                                float scale = 100.0f / context.getResources().getInteger(R.integer.tap_intro_circle_scale_percent);
                                // Radius in dp: 330px wide at density 3 is 110dp, minus 10 is 100,
                                // times 1.25 is 125.
                                float radius = (imageView.getMeasuredWidth() / context.getResources().getDisplayMetrics().density - 10.0f) * scale;
                                Typeface typeface = FontLoader.load(R.font.medium, context);
                                // The download text is inserted only when wallpaper download is
                                // enabled; otherwise the placeholder gets an empty string.
                                String optionDescription = context.getResources().getString(R.string.tap_intro_wallpapers_option_desc, context.getResources().getBoolean(R.bool.enable_wallpaper_download) ? context.getResources().getString(R.string.tap_intro_wallpapers_option_desc_download) : "");
                                String optionTitle = context.getResources().getString(R.string.tap_intro_wallpapers_option);
                                TapTargetConfig optionTarget = new TapTargetConfig(imageView, optionTitle, optionDescription);
                                optionTarget.titleTextColor = titleColor;
                                optionTarget.descriptionTextColor = descriptionColor;
                                optionTarget.targetCircleColor = innerCircleColor;
                                int targetRadius = optionTarget.targetRadius = (int) radius;
                                optionTarget.tintTarget = false;
                                Analytics.get(context).getClass();
                                Analytics.isEnabled();
                                optionTarget.drawShadow = true;
                                String previewTitle = context.getResources().getString(R.string.tap_intro_wallpapers_preview);
                                String previewDescription = context.getResources().getString(R.string.tap_intro_wallpapers_preview_desc);
                                TapTargetConfig previewTarget = new TapTargetConfig(imageView, previewTitle, previewDescription);
                                previewTarget.titleTextColor = titleColor;
                                previewTarget.descriptionTextColor = descriptionColor;
                                previewTarget.targetCircleColor = innerCircleColor;
                                previewTarget.targetRadius = targetRadius;
                                previewTarget.tintTarget = false;
                                Analytics.get(context).getClass();
                                Analytics.isEnabled();
                                previewTarget.drawShadow = true;
                                if (outerCircleColor != 0) {
                                    optionTarget.setOuterCircleColor(outerCircleColor);
                                    previewTarget.setOuterCircleColor(outerCircleColor);
                                }
                                if (typeface != null) {
                                    optionTarget.titleTypeface = typeface;
                                    optionTarget.descriptionTypeface = typeface;
                                    previewTarget.titleTypeface = typeface;
                                    previewTarget.descriptionTypeface = typeface;
                                }
                                // Option is shown before preview; both target the same view with
                                // the same radius.
                                tapSequence.addTarget(optionTarget);
                                tapSequence.addTarget(previewTarget);
                                tapSequence.listener = new SequenceListener(hostActivity, context, (byte) 26);
                                tapSequence.start();
                            }
                        }
                    }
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
                    // An existing file is replaced, not appended to.
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                    stream = new BufferedOutputStream(new FileOutputStream(file));
                    // JPEG at quality 50.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                } catch (IOException e) {
                    failed = true;
                    debug.getClass();
                } finally {
                    try {
                        // stream is still null when opening the file failed; the catch below
                        // absorbs that too.
                        stream.close();
                    } catch (Exception e) {
                        // Close errors are only reported when the write itself succeeded.
                        if (!failed) {
                            debug.getClass();
                        }
                    }
                }
                // Wakes up the thread waiting for the image to be written.
                Object monitor = FutureUtils.LOCK;
                // notify wakes a single waiter on this lock, and runs even after a failed write so
                // that waiter is not left blocked.
                synchronized (monitor) {
                    monitor.notify();
                }
                return;
            }
            case 16:
                startWork();
                return;
            case 17: {
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.first;
                CompleterReference completerReference = (CompleterReference) this.second;
                ResultCallable resultCallable = (ResultCallable) this.third;
                if (atomicBoolean.get()) {
                    return;
                }
                try {
                    completerReference.set(resultCallable.call());
                } catch (Throwable th) {
                    completerReference.setException(th);
                }
                return;
            }
            default: {
                WorkResult workResult = (WorkResult) this.first;
                WorkEnvelope workEnvelope = (WorkEnvelope) this.second;
                WorkerWrapper workerWrapper = (WorkerWrapper) this.third;
                NetworkJob networkJob = workerWrapper.worker;
                boolean interrupted = false;
                if (workResult instanceof SuccessResult) {
                    SuccessData successData = ((SuccessResult) workResult).outcome;
                    WorkSpecStore workSpecStore = workerWrapper.store;
                    String workSpecId = workerWrapper.workSpecId;
                    WorkState state = workSpecStore.getState(workSpecId);
                    SqlDatabase progressDao = workerWrapper.database.getProgressDao();
                    progressDao.getClass();
                    // This blocking database call for the spec runs before its state is read.
                    DatabaseUtils.performBlocking(progressDao.database, false, true, new ListQueryResolver(workSpecId, (byte) 8));
                    // A null state updates nothing and reports false.
                    if (state != null) {
                        // Only a RUNNING spec is finalised; a spec not yet finished is interrupted
                        // and reports true, and a finished one is left as is.
                        if (state == WorkState.RUNNING) {
                            if (successData instanceof OutputSuccess) {
                                int marker = WorkLogs.INIT_MARKER;
                                Logger3.get().getClass();
                                // Periodic jobs are reset rather than marked succeeded.
                                if (networkJob.isPeriodic()) {
                                    workerWrapper.resetPeriodic();
                                } else {
                                    workSpecStore.setState(WorkState.SUCCEEDED, workSpecId);
                                    Data data = ((OutputSuccess) successData).outputData;
                                    data.getClass();
                                    DatabaseUtils.performBlocking(workSpecStore.database, false, true, new OutputWriter(data, workSpecId, (byte) 6));
                                    // One timestamp serves all dependents enqueued in this pass.
                                    long currentTimeMillis = System.currentTimeMillis();
                                    DependencyLookup dependencyLookup = workerWrapper.dependencyLookup;
                                    for (String dependentId : (List<String>) dependencyLookup.getDependents(workSpecId)) {
                                        // Only BLOCKED dependents whose query returns true become
                                        // ENQUEUED; each is recorded in resolved.
                                        if (workSpecStore.getState(dependentId) == WorkState.BLOCKED
                                                && (Boolean) DatabaseUtils.performBlocking(dependencyLookup.database, true, false, new ListQueryResolver(dependentId, (byte) 1))) {
                                            int dependentMarker = WorkLogs.INIT_MARKER;
                                            Logger3.get().getClass();
                                            workSpecStore.setState(WorkState.ENQUEUED, dependentId);
                                            workSpecStore.setLastEnqueueTime(dependentId, currentTimeMillis);
                                            workerWrapper.resolved.add(dependentId);
                                        }
                                    }
                                }
                            } else {
                                int marker = WorkLogs.INIT_MARKER;
                                Logger3.get().getClass();
                                if (networkJob.isPeriodic()) {
                                    workerWrapper.resetPeriodic();
                                } else {
                                    workerWrapper.setFailed(successData);
                                }
                            }
                        } else if (!state.isFinished()) {
                            workerWrapper.interrupt(-512);
                            interrupted = true;
                        }
                    }
                    workEnvelope.result = interrupted;
                } else if (workResult instanceof RetryResult) {
                    FailureResult failureResult = new FailureResult();
                    int marker = WorkLogs.INIT_MARKER;
                    Logger3.get().getClass();
                    if (networkJob.isPeriodic()) {
                        workerWrapper.resetPeriodic();
                    } else {
                        workerWrapper.setFailed(failureResult);
                    }
                    workEnvelope.result = false;
                } else if (workResult instanceof TimeoutResult) {
                    // The reported value comes from retry with the result's reason.
                    workEnvelope.result = workerWrapper.retry(((TimeoutResult) workResult).reason);
                } else {
                    // Any other result subtype throws.
                    if (!(workResult instanceof FlagResult)) {
                        throw new UnmatchedBranchException();
                    }
                    // True retries and reports its outcome; false is handled as a failure and
                    // reports false.
                    if (((FlagResult) workResult).flag) {
                        interrupted = workerWrapper.retry(-256);
                    } else {
                        FailureResult failureResult = new FailureResult();
                        int marker = WorkLogs.INIT_MARKER;
                        Logger3.get().getClass();
                        if (networkJob.isPeriodic()) {
                            workerWrapper.resetPeriodic();
                        } else {
                            workerWrapper.setFailed(failureResult);
                        }
                    }
                    workEnvelope.result = interrupted;
                }
                return;
            }
        }
    }
}
