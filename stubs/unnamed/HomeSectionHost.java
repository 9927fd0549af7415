package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavex.oneyou.themed.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashSet;
import java.util.List;

/**
 * Stand-in for the dashboard library's home list (HomeSectionAdapter is the same class under the
 * name the more-apps card reads): the icon-request card with the counts of installed, themed and
 * missed apps, the wallpapers card and the more-apps card.
 */
public abstract class HomeSectionHost extends RecyclerView.Adapter<RecyclerHolder> {
    public final Context context;

    public HomeSectionHost(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 0) return new CardViewHolder(this, inflater.inflate(R.layout.home_card_icon_request, parent, false));
        if (viewType == 1) return new CardViewHolder2(this, inflater.inflate(R.layout.home_card_wallpapers, parent, false));
        return new AboutViewHolder((HomeSectionAdapter) this, inflater.inflate(R.layout.home_card_more_apps, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        if (!(holder instanceof CardViewHolder)) return;
        CardViewHolder card = (CardViewHolder) holder;
        HashSet<String> themed = new HashSet<>();
        try {
            XmlPullParser parser = context.getResources().getXml(R.xml.appfilter);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    themed.add(parser.getAttributeValue(null, "component"));
                }
            }
        } catch (Exception ignored) {
        }
        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        int installed = apps.size(), done = 0;
        for (ResolveInfo app : apps) {
            if (themed.contains("ComponentInfo{" + app.activityInfo.packageName + "/" + app.activityInfo.name + "}")) done++;
        }
        card.installedApps.setText(context.getString(R.string.home_icon_request_installed_apps, installed));
        card.themedApps.setText(context.getString(R.string.home_icon_request_themed_apps, done));
        card.missedApps.setText(context.getString(R.string.home_icon_request_missed_apps, installed - done));
        card.progress.setMax(Math.max(installed, 1));
        card.progress.setProgress(done);
        card.progressBar.setVisibility(View.GONE);
        card.dataContainer.setVisibility(View.VISIBLE);
    }
}
