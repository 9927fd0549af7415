/*
 * Binds each SettingsItem to one shared row layout, showing either the header (with a tinted icon
 * unless icon is -1) or the title, content and footer, and a switch only on the notifications and
 * Material You rows, whose state lives in the app preferences under "notifications" (default on)
 * and "material_you" (default off). The old switch listener is cleared before setChecked so a
 * recycled row cannot write the previous item's key. A tap on any non-header row goes to
 * onRowClick, which branches on the row type; cache and theme changes write back into the item and
 * refresh only that row, while a language change recreates the activity.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavex.oneyou.themed.R;
import com.oblavex.oneyou.themed.applications.CandyBar;

import o.Billing;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for the dashboard library's settings list adapter: shows the settings rows (headers,
 * rows, switch rows) and runs each row's action when it is tapped.
 */
public final class MultiTypeAdapter extends RecyclerView.Adapter<MultiTypeAdapter.Row> {
    public final AppCompatActivity context;
    public final ArrayList<SettingsItem> items;

    public MultiTypeAdapter(AppCompatActivity context, ArrayList<SettingsItem> items, byte type) {
        this.context = context;
        this.items = items;
    }

    /** One row: a header, or a title with its description and footer (and a switch). */
    public static final class Row extends RecyclerView.ViewHolder {
        public final TextView header, title, content, footer;
        public final CompoundButton toggle;

        public Row(View view) {
            super(view);
            header = view.findViewById(R.id.settings_header);
            title = view.findViewById(R.id.settings_title);
            content = view.findViewById(R.id.settings_content);
            footer = view.findViewById(R.id.settings_footer);
            toggle = view.findViewById(R.id.settings_switch);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(context).inflate(R.layout.fragment_settings_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        SettingsItem item = items.get(position);
        boolean header = item.type == SettingsItemType.HEADER;
        row.header.setVisibility(header ? View.VISIBLE : View.GONE);
        row.header.setText(item.title);
        if (header && item.icon != -1) {
            row.header.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getTintedDrawable(item.icon,
                    ThemeUtils.resolveColor(android.R.attr.textColorPrimary, context), context), null, null, null);
        }
        row.title.setVisibility(header ? View.GONE : View.VISIBLE);
        row.title.setText(item.subtitle);
        row.content.setVisibility(item.content.isEmpty() ? View.GONE : View.VISIBLE);
        row.content.setText(item.content);
        row.footer.setVisibility(item.footer.isEmpty() ? View.GONE : View.VISIBLE);
        row.footer.setText(item.footer);
        SharedPreferences prefs = AppConfig.getInstance(context).getPreferences();
        row.toggle.setOnCheckedChangeListener(null);
        if (item.type == SettingsItemType.NOTIFICATIONS || item.type == SettingsItemType.MATERIAL_YOU) {
            String key = item.type == SettingsItemType.NOTIFICATIONS ? "notifications" : "material_you";
            row.toggle.setVisibility(View.VISIBLE);
            row.toggle.setChecked(prefs.getBoolean(key, item.type == SettingsItemType.NOTIFICATIONS));
            row.toggle.setOnCheckedChangeListener((button, checked) -> {
                prefs.edit().putBoolean(key, checked).apply();
                if (item.type == SettingsItemType.NOTIFICATIONS) CandyBar.getConfig().dispatcher.toggleMessaging(checked);
            });
        } else {
            row.toggle.setVisibility(View.GONE);
        }
        row.itemView.setOnClickListener(header ? null : v -> onRowClick(row, item));
    }

    public void onRowClick(Row row, SettingsItem item) {
        SharedPreferences prefs = AppConfig.getInstance(context).getPreferences();
        switch (item.type) {
            case CACHE:
                FileUtil.clearDirectory(context.getCacheDir());
                item.footer = context.getString(R.string.pref_data_cache_size, new DecimalFormat("#0.00")
                        .format(FileUtil.getDirectorySize(context.getCacheDir()) / 1048576.0d) + " MB");
                notifyItemChanged(items.indexOf(item));
                return;
            case ICON_REQUEST:
                new AlertDialog.Builder(context).setMessage(R.string.pref_data_request_clear_confirm)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, (d, w) -> new ActionDispatcher(settingsFragment(), (byte) 12).onAction(null))
                        .show();
                return;
            case RESTORE:
            case PREMIUM_REQUEST:
                if (!Billing.restore(context)) {
                    Toast.makeText(context, R.string.pref_premium_request_nothing, Toast.LENGTH_LONG).show();
                }
                return;
            case THEME: {
                AlertDialog[] dialog = new AlertDialog[1];
                MultiModeAdapter themes = new MultiModeAdapter(context, Arrays.asList(ListEntry.values()),
                        AppConfig.getInstance(context).getTheme().ordinal());
                themes.listener = (d, which) -> {
                    ListEntry theme = ListEntry.values()[which];
                    prefs.edit().putInt("theme", which).apply();
                    item.subtitle = theme.getLabel(context);
                    notifyItemChanged(items.indexOf(item));
                    dialog[0].dismiss();
                    context.getDelegate().setLocalNightMode(theme.nightMode);
                };
                dialog[0] = new AlertDialog.Builder(context).setTitle(R.string.pref_theme_header).setAdapter(themes, null).show();
                return;
            }
            case MATERIAL_YOU:
            case NOTIFICATIONS:
                row.toggle.toggle();
                return;
            case LANGUAGE: {
                ArrayList<LocaleItem> languages = BitmapUtil.getAvailableLanguages(context);
                String[] names = new String[languages.size()];
                for (int i = 0; i < names.length; i++) names[i] = languages.get(i).getName();
                new AlertDialog.Builder(context).setTitle(R.string.pref_language_header).setItems(names, (d, which) -> {
                    prefs.edit().putString("current_locale", languages.get(which).getLocale().toString()).apply();
                    BitmapUtil.applyLocale(context);
                    context.recreate();
                }).show();
                return;
            }
            case CHANGELOG:
                new AlertDialog.Builder(context).setTitle(R.string.pref_others_changelog)
                        .setItems(context.getResources().getStringArray(R.array.changelog), null)
                        .setPositiveButton(android.R.string.ok, null).show();
                return;
            case REPORT_BUGS:
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.dev_email)));
                mail.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " " + Build.MODEL);
                context.startActivity(Intent.createChooser(mail, context.getString(R.string.pref_others_report_bugs)));
                return;
            case RESET_TUTORIAL:
                prefs.edit().remove("intro_shown").apply();
                Toast.makeText(context, R.string.pref_others_reset_tutorial_done, Toast.LENGTH_SHORT).show();
                return;
            default:
        }
    }

    /** The settings screen these rows belong to (the target of the clear-request action). */
    public SettingsFragment settingsFragment() {
        for (Fragment fragment : context.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingsFragment) return (SettingsFragment) fragment;
        }
        return null;
    }
}
