/*
 * Lists the apps offered for icon requests behind a card at position 0, so app row n shows
 * requests[n - 1]; the card shows the premium quota from AppConfig and the regular quota as the
 * icon_request limit minus the rows already stored in the icon_request table, floored at zero.
 * Tapping a row flips its selected flag. send() builds one plain-text mail of the selected names
 * and components, opens the only mail app directly or else a chooser that tags each app with level
 * 0 (takes mailto links), 1 (the recommended package, which wins over 0) or 2. sendTo then stores
 * each sent app, ignoring duplicates, clears the selections and rebinds, so the card counts them.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavex.oneyou.themed.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the dashboard library's icon-request list adapter and its send step: the request
 * card (PremiumRequestViewHolder) on top, then one selectable row per app; send() mails the
 * selected apps, through the e-mail app chooser (MultiModeAdapter mode 1) when several can, and
 * stores them in the icon_request table.
 */
public final class RequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<IconRequest> requests;

    public RequestAdapter(Context context, List<IconRequest> requests) {
        this.context = context;
        this.requests = requests;
    }

    @Override
    public int getItemCount() {
        return requests.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 0) {
            return new PremiumRequestViewHolder(this, inflater.inflate(R.layout.fragment_request_item_premium, parent, false));
        }
        return new RowHolder(inflater.inflate(R.layout.fragment_request_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PremiumRequestViewHolder) {
            PremiumRequestViewHolder card = (PremiumRequestViewHolder) holder;
            AppConfig config = AppConfig.getInstance(context);
            int premiumTotal = config.getPremiumRequestTotal();
            int premiumAvailable = config.getPremiumRequestCount();
            bindQuota(premiumTotal, premiumAvailable, card.premiumTotal, card.premiumAvailable, card.premiumUsed, card.premiumProgress);
            int regularTotal = context.getResources().getInteger(R.integer.icon_request_limit);
            int regularUsed = (int) DatabaseUtils.queryNumEntries(database(), "icon_request");
            bindQuota(regularTotal, Math.max(0, regularTotal - regularUsed), card.regularTotal, card.regularAvailable, card.regularUsed, card.regularProgress);
            return;
        }
        IconRequest request = requests.get(position - 1);
        RowHolder row = (RowHolder) holder;
        row.name.setText(request.name);
        row.activity.setText(request.activity);
        row.checkBox.setChecked(request.selected);
        row.itemView.setOnClickListener(v -> {
            request.selected = !request.selected;
            row.checkBox.setChecked(request.selected);
        });
    }

    private void bindQuota(int total, int available, TextView totalView, TextView availableView, TextView usedView, ProgressBar progress) {
        totalView.setText(context.getString(R.string.request_total, total));
        availableView.setText(context.getString(R.string.request_available, available));
        usedView.setText(context.getString(R.string.request_used, total - available));
        progress.setMax(Math.max(1, total));
        progress.setProgress(total - available);
    }

    private static SQLiteDatabase database() {
        DashboardDatabase.init();
        return DashboardDatabase.instanceRef.get().database;
    }

    /** Mails the selected apps: straight to the one e-mail app, or through the chooser when several can take it. */
    public void send() {
        List<IconRequest> selected = new ArrayList<>();
        for (IconRequest request : requests) {
            if (request.selected) selected.add(request);
        }
        if (selected.isEmpty()) {
            Toast.makeText(context, R.string.request_not_selected, Toast.LENGTH_LONG).show();
            return;
        }
        StringBuilder body = new StringBuilder();
        for (IconRequest request : selected) {
            body.append(request.name).append('\n').append(request.activity).append("\n\n");
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.request_email)})
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.request_email_subject, context.getString(R.string.app_name)))
                .putExtra(Intent.EXTRA_TEXT, body.toString());
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
        if (apps.isEmpty()) {
            Toast.makeText(context, R.string.request_no_email_app, Toast.LENGTH_LONG).show();
        } else if (apps.size() == 1) {
            sendTo(apps.get(0), intent, selected);
        } else {
            // 0: takes mailto links, 1: the recommended mail app, else not supported
            List<ResolveInfo> mailApps = pm.queryIntentActivities(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), 0);
            ArrayList<ChooserItem> items = new ArrayList<>();
            for (ResolveInfo app : apps) {
                int level = 2;
                for (ResolveInfo mailApp : mailApps) {
                    if (mailApp.activityInfo.packageName.equals(app.activityInfo.packageName)) level = 0;
                }
                if (app.activityInfo.packageName.equals(context.getString(R.string.request_email_recommended_package))) level = 1;
                items.add(new ChooserItem(app, level));
            }
            MultiModeAdapter adapter = new MultiModeAdapter((AppCompatActivity) context, items, -1, (byte) 1);
            AlertDialog dialog = new AlertDialog.Builder(context).setTitle(R.string.request_email_chooser).setAdapter(adapter, null).show();
            adapter.listener = (d, which) -> {
                dialog.dismiss();
                sendTo(items.get(which).getResolveInfo(), intent, selected);
            };
        }
    }

    /** Starts the mail app on the request and stores the sent apps, so the card counts them. */
    public void sendTo(ResolveInfo app, Intent intent, List<IconRequest> sent) {
        context.startActivity(new Intent(intent).setComponent(new ComponentName(app.activityInfo.packageName, app.activityInfo.name)));
        for (IconRequest request : sent) {
            ContentValues values = new ContentValues();
            values.put("name", request.name);
            values.put("activity", request.activity);
            database().insertWithOnConflict("icon_request", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            request.selected = false;
        }
        notifyDataSetChanged();
    }

    /** An app row: its label, its component and whether it is picked. */
    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView activity;
        public final CheckBox checkBox;

        public RowHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            activity = view.findViewById(R.id.activity);
            checkBox = view.findViewById(R.id.checkbox);
        }
    }
}
