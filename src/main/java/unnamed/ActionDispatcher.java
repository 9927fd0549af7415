/*
 * Routes callbacks to one of several targets. The constructor stores an untyped target and a byte
 * tag, and each method casts the target to the type its action needs, so a target of the wrong
 * type fails with a ClassCastException. toggleMessaging subscribes to or unsubscribes from a push
 * messaging topic. Depending on the tag, onAction opens a link, clears stored icon requests or
 * cancels a wallpaper task. onTouchEvent drives a fast scroller's thumb drag using state kept on
 * the scroller itself.
 */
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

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

public final class ActionDispatcher implements ActionHandler {

    // Selects which action the switch-based callbacks perform on the target.
    public final byte tag;
    public final Object target;

    public ActionDispatcher(Object target, byte tag) {
        this.tag = tag;
        this.target = target;
    }

    public void toggleMessaging(boolean enabled) {
        CandyBar candyBar = (CandyBar) this.target;
        // Initialization runs only before subscribing, and any exception from it or from either
        // topic call is discarded.
        try {
            if (enabled) {
                AppConfig.initialize(candyBar.getApplicationContext());
                FirebaseMessaging.getInstance().subscribeToTopic(candyBar.getString(R.string.push_topic));
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(candyBar.getString(R.string.push_topic));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onAction(ProgressDialog dialog) {
        switch (tag) {
            case 10:
                UrlHolder urlHolder = (UrlHolder) target;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(urlHolder.url));
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                urlHolder.owner.requireContext().startActivity(intent);
                return;
            case 12:
                Fragment requestHolder = (Fragment) target;
                ComponentHelper analytics = CandyBar.getConfig().getAnalytics();
                EventParams params = new EventParams();
                params.put("section", "settings");
                params.put("action", "confirm");
                params.put("item", "clear_icon_request_data");
                analytics.getClass();
                ComponentHelper.logAnalyticsEvent("click", params);
                AppCompatActivity hostActivity = (AppCompatActivity) requestHolder.requireActivity();
                DashboardDatabase.getInstance(hostActivity).getClass();
                if (DashboardDatabase.isOpen()) {
                    // Removing the icon_request row from SQLITE_SEQUENCE restarts its
                    // autoincrement ids before all rows are deleted; both steps are skipped when
                    // the database is closed, though the cache reset and reload below still run.
                    DashboardDatabase.instanceRef.get().database.delete("SQLITE_SEQUENCE", "NAME = ?", new String[]{"icon_request"});
                    DashboardDatabase.instanceRef.get().database.delete("icon_request", null, null);
                }
                // Cleared alongside the table, so the cached list no longer holds the deleted
                // requests.
                MainActivity.cachedRequests = null;
                new IconRequestLoader(hostActivity).execute();
                Toast.makeText(hostActivity, R.string.pref_data_request_cleared, 1).show();
                return;
            default:
                ((WallpaperApplyTask) target).cancel();
                return;
        }
    }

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
        // Action codes follow MotionEvent: 0 down, 1 up, 2 move, 3 cancel; up and cancel both end
        // a drag.
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    // A drag begins on a move only when the original down point was inside the
                    // track and vertical travel exceeds the touch slop, so small jitters don't
                    // start scrolling.
                    if (!scroller.dragging && scroller.isTouchInside(scroller.trackView, scroller.downX, scroller.downY) && Math.abs(y - scroller.downY) > scroller.touchSlop) {
                        if (scroller.isTouchInside(view, scroller.downX, scroller.downY)) {
                            // When the down point was on the thumb, the drag is anchored at the
                            // previous event's y with the current offset, so the thumb doesn't
                            // jump.
                            scroller.dragStartY = scroller.lastY;
                            scroller.dragStartOffset = scroller.thumbOffset;
                        } else {
                            // Touch landed on the track: jump the thumb so its centre follows the finger.
                            scroller.dragStartY = y;
                            // For example, y 300, track top 100 and thumb height 40 give an offset
                            // of 300 - 100 - 20 = 180.
                            scroller.dragStartOffset = (int) ((y - bounds.top) - (scroller.thumbHeight / 2.0f));
                            scroller.setThumbOffset(scroller.dragStartOffset);
                        }
                        scroller.setDragging(true);
                    }
                    if (scroller.dragging) {
                        // The offset moves by the finger's travel since the anchor: with start
                        // offset 180 and start y 300, y 350 gives 230.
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
            // A down on the thumb starts dragging at once, but only while the thumb is visible
            // (alpha above zero).
            if (view.getAlpha() > 0.0f && scroller.isTouchInside(view, x, y)) {
                scroller.dragStartY = y;
                scroller.dragStartOffset = scroller.thumbOffset;
                scroller.setDragging(true);
            }
        }
        // Recorded after every event so a later move can anchor on it.
        scroller.lastY = y;
        // Returning the drag state means events are consumed only while dragging.
        return scroller.dragging;
    }
}
