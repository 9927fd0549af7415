package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;
import com.oblavex.oneyou.themed.R;
import com.oblavex.oneyou.themed.activities.MainActivity;
import com.oblavex.oneyou.themed.applications.CandyBar;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Each callback casts target to the type it needs, so an instance must only be handed to the
 * callback that matches the target it was built with. Any other pairing fails with
 * ClassCastException.
 */
public final class ActionDispatcher implements DatabaseOpener, ObjectFactory, TaskCallback, Cancelable, ActionHandler, ItemListener, ValueSupplier, Releasable, Dismisser, ItemCancelListener, ViewListener {

    // Selects which action the switch-based callbacks perform on the target.
    public final byte tag;
    public final Object target;

    public ActionDispatcher(Object target, byte tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public DatabaseInstance openDatabase(DatabaseConfiguration databaseConfiguration) {
        Context context = (Context) this.target;
        String name = databaseConfiguration.name;
        AlertDialogBuilder2 callback = databaseConfiguration.callback;
        // getClass() makes a null callback fail with NullPointerException before any helper is
        // built.
        callback.getClass();
        // A null or empty name is reported and yields null instead of a helper.
        if (name != null && name.length() != 0) {
            return new DatabaseOpenHelper(context, name, callback, true, true);
        }
        LogUtil.reportError("Must set a non-null database name to a configuration that uses the no backup directory.");
        return null;
    }

    @Override
    public void applyContentDescriptionTooltip() {
        Utils.setTooltipText(((IconLayout) this.target).iconButton, ((IconLayout) this.target).iconButton.getContentDescription());
    }

    @Override
    public void onStoragePermissionChanged(Object result) {
        PresetsFragment fragment = (PresetsFragment) this.target;
        // The notice appears only when the permission was refused. The presets loader below starts
        // in both cases.
        if (!((Boolean) result).booleanValue()) {
            NoticeBarBuilder builder = NoticeBar.builder(fragment.requireHostContext());
            int backgroundColor = ThemeUtils.getAttributeColor(R.attr.cb_cardBackground, fragment.requireHostContext());
            NoticeBarTheme theme = new NoticeBarTheme();
            theme.color = backgroundColor;
            builder.theme(theme);
            builder.floating = true;
            builder.applyInsets();
            builder.duration = 3500;
            Typeface regular = FontLoader.getFont(R.font.regular, fragment.requireHostContext());
            Typeface bold = FontLoader.getFont(R.font.bold, fragment.requireHostContext());
            builder.typeface("content", regular);
            builder.typeface("positive", bold);
            builder.typeface("negative", bold);
            builder.typeface("neutral", bold);
            builder.content = builder.context.getResources().getString(R.string.presets_storage_permission);
            builder.show();
        }
        fragment.presetsTask = new PresetsLoaderTask(fragment).start();
    }

    @Override
    public Object executeTask() {
        byte tag = this.tag;
        Object target = this.target;
        switch (tag) {
            // Clearing the dropped-event rows and stamping the upload time share one transaction,
            // so a failure leaves both unchanged.
            case 18: {
                SqliteStore sqliteStore = (SqliteStore) ((StoreHolder) target).store;
                SQLiteDatabase database = sqliteStore.getDatabase();
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + sqliteStore.clock.getTime())
                            .execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                TransportRequest transportRequest = (TransportRequest) target;
                SQLiteDatabase database = ((SqliteStore) transportRequest.second).getDatabase();
                database.beginTransaction();
                ArrayList contexts;
                try {
                    // The join keeps only contexts that still have at least one event, and
                    // DISTINCT collapses a context with many events to one row.
                    Cursor cursor = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            new String[0]);
                    try {
                        contexts = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            TransportHelper builder = EventContext.builder();
                            builder.setBackendName(cursor.getString(1));
                            builder.priority = PriorityCodes.fromValue(cursor.getInt(2));
                            String extras = cursor.getString(3);
                            // Extras are stored as Base64 text. A null column stays null rather
                            // than becoming an empty array.
                            builder.extras = extras == null ? null : Base64.decode(extras, 0);
                            contexts.add(builder.build());
                        }
                    } finally {
                        cursor.close();
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Scheduling runs only after the transaction has ended, so the database is not
                // held while each context is handed on.
                int size = contexts.size();
                int index = 0;
                while (index < size) {
                    Object item = contexts.get(index);
                    index++;
                    EventContext eventContext = (EventContext) item;
                    ((TransportHelper) transportRequest.third).schedule(eventContext, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public Object recoverFromFidError(pd2 task) {
        Processor processor = (Processor) this.target;
        processor.getClass();
        // Only a failure whose message contains "FID_ALREADY_USED:" leads to deleting the stored
        // file and retrying. Any other failure, and any success, is returned as it came.
        if (!task.isSuccessful()) {
            Throwable exception = task.getException();
            if (exception != null && !TextUtils.isEmpty(exception.getMessage()) && exception.getMessage().contains("FID_ALREADY_USED:")) {
                // The stored id was rejected by the server: drop it and start over.
                ((Repository) (d80) processor.delegate).storage.getFile().delete();
                return processor.retry();
            }
            return task;
        }
        return task;
    }

    /**
     * Failures while writing the body are mapped to synthetic codes rather than thrown: 500 when
     * the host cannot be reached, 400 for encoding or other I/O errors.
     */
    public TransportResponse sendRequest(TransportRequest transportRequest) throws IOException {
        ConnectionConfig connectionConfig = (ConnectionConfig) this.target;
        URL url = (URL) transportRequest.second;
        if (Log.isLoggable("TRuntime.CctTransportBackend", 4)) {
            String.format("Making request to: %s", url);
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // Waits up to 30 seconds to connect and 130 seconds for each read.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(130000);
        httpURLConnection.setDoOutput(true);
        // A redirect is not followed here. It comes back as a response carrying the Location URL.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/5.0.0 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String cookie = (String) transportRequest.first;
        if (cookie != null) {
            // A cookie value "abc" is sent as "NID=abc".
            httpURLConnection.setRequestProperty("Cookie", "NID=".concat(cookie));
        }
        String apiKey = (String) transportRequest.fourth;
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Closing the gzip stream at the end of this block writes the gzip trailer, so the body is
        // complete before getResponseCode() reads the reply.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            EncoderWrapper encoder = connectionConfig.dataEncoder;
            LogBatch batch = (LogBatch) transportRequest.third;
            OutputStreamWriter writer = new OutputStreamWriter(gZIPOutputStream);
            BufferedWriter bufferedWriter = new BufferedWriter(writer);
            EncoderConfig config = (EncoderConfig) encoder.config;
            HashMap objectEncoders = config.objectEncoders;
            HashMap valueEncoders = config.valueEncoders;
            FallbackEncoder fallbackEncoder = config.fallbackEncoder;
            boolean ignoreNulls = config.ignoreNulls;
            JsonEncoderContext context = new JsonEncoderContext(bufferedWriter, objectEncoders, valueEncoders, fallbackEncoder, ignoreNulls);
            context.encode(batch);
            context.finish();
            // The buffered writer is never closed itself, so without this flush JSON still in its
            // buffer would never reach the gzip stream.
            context.jsonWriter.flush();
        } catch (ConnectException | UnknownHostException e) {
            Utils.logError("CctTransportBackend");
            return new TransportResponse(500, null, 0L, null);
        } catch (EncodingFailedException | IOException e) {
            Utils.logError("CctTransportBackend");
            return new TransportResponse(400, null, 0L, null);
        }
        int responseCode = httpURLConnection.getResponseCode();
        Integer statusCode = Integer.valueOf(responseCode);
        if (Log.isLoggable("TRuntime.CctTransportBackend", 4)) {
            String.format("Status Code: %d", statusCode);
        }
        Utils.logDebug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        Utils.logDebug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String location = httpURLConnection.getHeaderField("Location");
            return new TransportResponse(responseCode, new URL(location), 0L, null);
        } else if (responseCode != 200) {
            return new TransportResponse(responseCode, null, 0L, null);
        } else {
            // The body is decompressed only when the server labels it gzip. Otherwise it is read
            // as is.
            try (InputStream inputStream = httpURLConnection.getInputStream();
                 InputStream bodyStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                InputStreamReader inputStreamReader = new InputStreamReader(bodyStream);
                long nextRequestMillis = BatchResponse.parse(new BufferedReader(inputStreamReader)).nextRequestMillis;
                String setCookie = httpURLConnection.getHeaderField("Set-Cookie");
                String cookieValue = null;
                if (setCookie != null) {
                    // "NID=abc=1; Path=/" gives "abc=1", since the split stops at the first '='.
                    // Only the first NID pair counts, and without one the response carries null.
                    for (String part : setCookie.split(";")) {
                        String[] split = part.trim().split("=", 2);
                        if (split.length == 2 && split[0].equals("NID")) {
                            cookieValue = split[1];
                            break;
                        }
                    }
                }
                return new TransportResponse(responseCode, null, nextRequestMillis, cookieValue);
            }
        }
    }

    public void toggleMessaging(boolean enabled) {
        CandyBar candyBar = (CandyBar) this.target;
        int state = CandyBar.initState;
        try {
            if (enabled) {
                AppConfig.initialize(candyBar.getApplicationContext());
                pd2 topicsTask = FirebaseMessaging.getInstance().i;
                LogUtil continuation = new LogUtil((byte) 27);
                topicsTask.getClass();
                bg1 executor = DefaultExecutors.executor;
                pd2 task = new pd2();
                topicsTask.listenerQueue.add(new SuccessContinuationListener(executor, continuation, task));
                topicsTask.flushIfComplete();
                task.addCompleteListener(new ErrorReporter((byte) 12));
            } else {
                pd2 topicsTask = FirebaseMessaging.getInstance().i;
                LogUtil continuation = new LogUtil((byte) 28);
                topicsTask.getClass();
                bg1 executor = DefaultExecutors.executor;
                pd2 task = new pd2();
                topicsTask.listenerQueue.add(new SuccessContinuationListener(executor, continuation, task));
                topicsTask.flushIfComplete();
                task.addCompleteListener(new ErrorReporter((byte) 13));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public Object get() {
        return new DefaultInstance();
    }

    /**
     * Tag 19 completes the intent and 22 completes the source with null. Any other tag cancels the
     * future with false, so a run already under way is not interrupted.
     */
    @Override
    public void onTaskComplete(pd2 task) {
        byte tag = this.tag;
        Object target = this.target;
        switch (tag) {
            case 19:
                IntentUtils.complete((Intent) target);
                return;
            case 22:
                ((ShadowPiece) target).source.complete(null);
                return;
            default:
                ((ScheduledFuture) target).cancel(false);
                return;
        }
    }

    @Override
    public void onAction(gv0 dialog) {
        byte tag = this.tag;
        Object target = this.target;
        switch (tag) {
            case 2:
                Runnable pendingAction = ((oj) target).pendingAction;
                if (pendingAction != null) {
                    pendingAction.run();
                    return;
                }
                return;
            case 10:
                UrlHolder urlHolder = (UrlHolder) target;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(urlHolder.url));
                intent.addFlags(4194304);
                urlHolder.owner.requireHostContext().startActivity(intent);
                return;
            case 12:
                RequestHolder requestHolder = (RequestHolder) target;
                ComponentHelper analytics = CandyBar.getConfig().getAnalytics();
                EventParams params = new EventParams();
                params.put("section", "settings");
                params.put("action", "confirm");
                params.put("item", "clear_icon_request_data");
                analytics.getClass();
                ComponentHelper.logAnalyticsEvent("click", params);
                HostActivity hostActivity = (HostActivity) requestHolder.host.activity;
                ImageLoader.getInstance(hostActivity).getClass();
                if (ImageLoader.isOpen()) {
                    ((ImageLoader) ImageLoader.instanceRef.get()).database.delete("SQLITE_SEQUENCE", "NAME = ?", new String[]{"icon_request"});
                    ((ImageLoader) ImageLoader.instanceRef.get()).database.delete("icon_request", null, null);
                }
                // The cached list is dropped before the reload, so the old entries are not kept in
                // memory after the table is emptied.
                MainActivity.cachedRequests = null;
                new IconRequestLoader(hostActivity).execute();
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(hostActivity, R.string.pref_data_request_cleared, 1).show();
                return;
            default:
                ((WallpaperApplyTask) target).apply();
                return;
        }
    }

    /**
     * Returns true only while a drag is in progress, so events are consumed just then. A disabled
     * scroller consumes nothing.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        FastScroller scroller = (FastScroller) this.target;
        View view = scroller.thumbView;
        if (!scroller.enabled) {
            return false;
        }
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        Rect bounds = scroller.getBounds();
        int action = motionEvent.getAction();
        // Action codes: 0 down, 1 up, 2 move, 3 cancel.
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    // A drag not begun by a press on the thumb starts only once a press inside the
                    // track has moved vertically more than the touch slop.
                    if (!scroller.dragging && scroller.isTouchInside(scroller.trackView, scroller.downX, scroller.downY) && Math.abs(y - scroller.downY) > scroller.touchSlop) {
                        if (scroller.isTouchInside(view, scroller.downX, scroller.downY)) {
                            // Anchoring at the previous y instead of the press point keeps the
                            // thumb from jumping by the slop distance when the drag starts.
                            scroller.dragStartY = scroller.lastY;
                            scroller.dragStartOffset = scroller.thumbOffset;
                        } else {
                            // Touch landed on the track: jump the thumb so its centre follows the finger.
                            scroller.dragStartY = y;
                            // With y 300, bounds.top 100 and thumbHeight 40 the offset is 180,
                            // which puts the thumb's centre 200 below the top, under the finger.
                            scroller.dragStartOffset = (int) ((y - bounds.top) - (scroller.thumbHeight / 2.0f));
                            scroller.setThumbOffset(scroller.dragStartOffset);
                        }
                        scroller.setDragging(true);
                    }
                    if (scroller.dragging) {
                        scroller.setThumbOffset(scroller.dragStartOffset + ((int) (y - scroller.dragStartY)));
                    }
                } else if (action == 3) {
                    scroller.setDragging(false);
                }
            } else {
                scroller.setDragging(false);
            }
        } else {
            scroller.downX = x;
            scroller.downY = y;
            // A press starts a drag at once only on a visible thumb. At alpha 0 the thumb is
            // hidden and touches on it are ignored.
            if (view.getAlpha() > 0.0f && scroller.isTouchInside(view, x, y)) {
                scroller.dragStartY = y;
                scroller.dragStartOffset = scroller.thumbOffset;
                scroller.setDragging(true);
            }
        }
        // Stored on every event so the next move can anchor on the previous position.
        scroller.lastY = y;
        return scroller.dragging;
    }

    @Override
    public ConfigHolder onApplyWindowInsets(View view, ConfigHolder insets) {
        ThemeHolder themeHolder = (ThemeHolder) this.target;
        ArrayList callbacks = themeHolder.callbacks;
        r12 impl = insets.impl;
        xl0 systemInsets = xl0.max(impl.getInsets(519), impl.getInsets(64));
        xl0 stableInsets = xl0.max(impl.getInsetsIgnoringVisibility(519), impl.getInsetsIgnoringVisibility(64));
        // Nothing is stored when both inset sets are unchanged. The passed insets are returned as
        // given either way.
        if (!systemInsets.equals(themeHolder.lastInsets) || !stableInsets.equals(themeHolder.lastStableInsets)) {
            themeHolder.lastInsets = systemInsets;
            themeHolder.lastStableInsets = stableInsets;
            for (int size = callbacks.size() - 1; size >= 0; size--) {
                ArrayList items = ((CallbackGroup) callbacks.get(size)).items;
                for (int size2 = items.size() - 1; size2 >= 0; size2--) {
                    throw ThrowHelper.elementError(items, size2);
                }
            }
        }
        return insets;
    }

    @Override
    public void onCancel() {
        ((ProgressHolder) this.target).cancel();
    }
}
