package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavex.oneyou.themed.R;

/**
 * Stand-in for the dashboard library's home list (HomeSectionAdapter is the same class under the
 * name the more-apps card reads): the icon-request card with the counts of installed, themed and
 * missed apps (those the icon request offers), the wallpapers card and the more-apps card.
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
        if (viewType == 1) return new WallpapersCardHolder(this, inflater.inflate(R.layout.home_card_wallpapers, parent, false));
        return new AboutViewHolder((HomeSectionAdapter) this, inflater.inflate(R.layout.home_card_more_apps, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        if (!(holder instanceof CardViewHolder)) return;
        CardViewHolder card = (CardViewHolder) holder;
        // the launcher apps but this one; the missed ones are those the icon request offers
        int installed = 0;
        for (ResolveInfo app : context.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            if (!app.activityInfo.packageName.equals(context.getPackageName())) installed++;
        }
        int missed = new IconRequestLoader(context).load().size(), done = installed - missed;
        card.installedApps.setText(context.getString(R.string.home_icon_request_installed_apps, installed));
        card.themedApps.setText(context.getString(R.string.home_icon_request_themed_apps, done));
        card.missedApps.setText(context.getString(R.string.home_icon_request_missed_apps, missed));
        card.progress.setMax(Math.max(installed, 1));
        card.progress.setProgress(done);
        card.progressBar.setVisibility(View.GONE);
        card.dataContainer.setVisibility(View.VISIBLE);
    }
}
