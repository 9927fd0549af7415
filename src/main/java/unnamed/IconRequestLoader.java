/*
 * execute runs load on AsyncTaskBase.DEFAULT_EXECUTOR, then posts the finished list to the main
 * looper, so MainActivity.cachedRequests is written and onRequestsLoaded is called on the main
 * thread. load first gathers the component attribute of every appfilter item into a set. It then
 * walks the activities that answer a launcher intent and keeps each one whose "ComponentInfo{...}"
 * key is absent from that set and whose package is not this app's own.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.oblavex.oneyou.themed.R;
import com.oblavex.oneyou.themed.activities.MainActivity;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists, off the main thread, the installed launcher apps whose component the appfilter does not
 * name, sorted by label, into MainActivity.cachedRequests; then the dashboard shows them.
 */
public final class IconRequestLoader {
    /**
     * Supplies resources, the package manager and the package name; the activity is notified only
     * when it is a MainActivity.
     */
    public final Context context;

    public IconRequestLoader(Context context) {
        this.context = context;
    }

    public void execute() {
        AsyncTaskBase.DEFAULT_EXECUTOR.execute(() -> {
            List<IconRequest> requests = load();
            new Handler(Looper.getMainLooper()).post(() -> {
                MainActivity.cachedRequests = requests;
                if (context instanceof MainActivity) {
                    ((MainActivity) context).onRequestsLoaded();
                }
            });
        });
    }

    public List<IconRequest> load() {
        Set<String> themed = new HashSet<>();
        // If parsing throws partway, the set keeps only the components read so far, so more apps
        // come out as requests.
        try {
            XmlPullParser parser = context.getResources().getXml(R.xml.appfilter);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    themed.add(parser.getAttributeValue(null, "component"));
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<IconRequest> requests = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String activity = info.activityInfo.packageName + "/" + info.activityInfo.name;
            // Example: package "a.b" with class "a.b.Main" gives "a.b/a.b.Main", which counts as
            // themed only if the appfilter holds "ComponentInfo{a.b/a.b.Main}".
            if (!themed.contains("ComponentInfo{" + activity + "}") && !info.activityInfo.packageName.equals(context.getPackageName())) {
                requests.add(new IconRequest(info.loadLabel(pm).toString(), activity));
            }
        }
        // Case-insensitive, so "maps" sorts before "Notes".
        requests.sort((a, b) -> a.name.compareToIgnoreCase(b.name));
        return requests;
    }
}
