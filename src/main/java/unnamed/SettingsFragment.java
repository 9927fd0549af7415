/*
 * Builds the settings screen as a RecyclerView list of SettingsItem rows grouped under header
 * rows. onCreateView inflates the layout and keeps the RecyclerView. onActivityCreated must run
 * after it: it logs a view event, then assembles sections for data, premium requests, theme,
 * notifications, language and others. Each row is added only when resource flags, app config or
 * the OS version allow it, and the full list goes to a MultiTypeAdapter in one call.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavex.oneyou.themed.R;
import com.oblavex.oneyou.themed.applications.CandyBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class SettingsFragment extends BaseFragment {
    /**
     * Set in onCreateView. onActivityCreated dereferences it, so it must not run first.
     */
    public RecyclerView recyclerView;

    @Override
    public final void onActivityCreated() {
        ComponentHelper helper = CandyBar.getConfig().getComponentHelper();
        EventParams params = new EventParams();
        params.put("section", "settings");
        helper.getClass();
        // Logs a "view" event tagged with the settings section. logAnalyticsEvent is called
        // statically, so helper is not used for the call itself.
        ComponentHelper.logAnalyticsEvent("view", params);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        // List order is the on-screen order. Each section opens with a HEADER row that has an icon
        // and a title, and its entries pass -1 as the icon and an empty title.
        ArrayList<SettingsItem> arrayList = new ArrayList<>();
        Resources resources = getHostActivity().getResources();
        arrayList.add(new SettingsItem(Icons.ic_toolbar_storage, resources.getString(R.string.pref_data_header), "", "", "", SettingsItemType.HEADER));
        // Cache size in megabytes is bytes divided by 1048576 with two decimals. For example,
        // 3145728 bytes shows as "3.00 MB".
        arrayList.add(new SettingsItem(-1, "", resources.getString(R.string.pref_data_cache), resources.getString(R.string.pref_data_cache_desc), resources.getString(R.string.pref_data_cache_size, new DecimalFormat("#0.00").format(FileUtil.getDirectorySize(getHostActivity().getCacheDir()) / 1048576.0d) + " MB"), SettingsItemType.CACHE));
        // The icon request row appears when requests are enabled outright, or when premium
        // requests are on and the request-limit flag is off.
        if (resources.getBoolean(R.bool.enable_icon_request) || (AppConfig.getInstance(getHostActivity()).isPremiumRequestEnabled() && !resources.getBoolean(R.bool.enable_icon_request_limit))) {
            arrayList.add(new SettingsItem(-1, "", resources.getString(R.string.pref_data_request), resources.getString(R.string.pref_data_request_desc), "", SettingsItemType.ICON_REQUEST));
        }
        // The whole premium section depends on premium requests being enabled. Inside it, the
        // restore row needs its own flag, while the rebuild row is added every time.
        if (AppConfig.getInstance(getHostActivity()).isPremiumRequestEnabled()) {
            arrayList.add(new SettingsItem(Icons.ic_toolbar_premium_request, resources.getString(R.string.pref_premium_request_header), "", "", "", SettingsItemType.HEADER));
            if (getHostActivity().getResources().getBoolean(R.bool.enable_restore_purchases)) {
                arrayList.add(new SettingsItem(-1, "", resources.getString(R.string.pref_premium_request_restore), resources.getString(R.string.pref_premium_request_restore_desc), "", SettingsItemType.RESTORE));
            }
            arrayList.add(new SettingsItem(-1, "", resources.getString(R.string.pref_premium_request_rebuild), resources.getString(R.string.pref_premium_request_rebuild_desc), "", SettingsItemType.PREMIUM_REQUEST));
        }
        CandyBar.getConfig().getClass();
        arrayList.add(new SettingsItem(Icons.ic_toolbar_theme, resources.getString(R.string.pref_theme_header), "", "", "", SettingsItemType.HEADER));
        arrayList.add(new SettingsItem(-1, "", AppConfig.getInstance(getHostActivity()).getTheme().getDisplayName(getHostActivity()), "", "", SettingsItemType.THEME));
        // The Material You row is offered only on API level 31 and above.
        if (Build.VERSION.SDK_INT >= 31) {
            arrayList.add(new SettingsItem(-1, "", resources.getString(R.string.theme_name_material_you), "", "", SettingsItemType.MATERIAL_YOU));
        }
        // The notifications header and row are added together or not at all.
        if (CandyBar.getConfig().notificationsEnabled) {
            arrayList.add(new SettingsItem(Icons.ic_toolbar_notifications, resources.getString(R.string.pref_notifications_header), "", "", "", SettingsItemType.HEADER));
            arrayList.add(new SettingsItem(-1, "", resources.getString(R.string.pref_notifications), "", "", SettingsItemType.NOTIFICATIONS));
        }
        arrayList.add(new SettingsItem(Icons.ic_toolbar_language, resources.getString(R.string.pref_language_header), "", "", "", SettingsItemType.HEADER));
        AppCompatActivity activity = getHostActivity();
        ArrayList<LocaleItem> languages = BitmapUtil.getAvailableLanguages(activity);
        // The saved locale is stored as language_country, with en_US as the default. A value that
        // does not split into exactly two parts uses the device default locale instead.
        String[] split = AppConfig.getInstance(activity).getPreferences().getString("current_locale", "en_US").split("_");
        Locale locale = split.length == 2 ? new Locale(split[0], split[1]) : Locale.getDefault();
        // falls back to English when the saved locale is not offered
        LocaleItem localeItem;
        // Linear search comparing Locale.toString() forms; for example, new Locale("pt", "BR")
        // gives pt_BR. The first match wins, and an empty language list goes straight to the
        // fallback.
        Iterator<LocaleItem> it = languages.iterator();
        while (true) {
            if (!it.hasNext()) {
                localeItem = new LocaleItem("English", new Locale("en", "US"));
                break;
            }
            localeItem = it.next();
            if (locale.toString().equals(localeItem.getLocale().toString())) {
                break;
            }
        }
        arrayList.add(new SettingsItem(-1, "", localeItem.getName(), "", "", SettingsItemType.LANGUAGE));
        arrayList.add(new SettingsItem(Icons.ic_toolbar_others, resources.getString(R.string.pref_others_header), "", "", "", SettingsItemType.HEADER));
        arrayList.add(new SettingsItem(-1, "", resources.getString(R.string.pref_others_changelog), "", "", SettingsItemType.CHANGELOG));
        // The bug-report row is controlled by the enable_apply flag.
        if (resources.getBoolean(R.bool.enable_apply)) {
            arrayList.add(new SettingsItem(-1, "", resources.getString(R.string.pref_others_report_bugs), "", "", SettingsItemType.REPORT_BUGS));
        }
        if (resources.getBoolean(R.bool.show_intro)) {
            arrayList.add(new SettingsItem(-1, "", resources.getString(R.string.pref_others_reset_tutorial), "", "", SettingsItemType.RESET_TUTORIAL));
        }
        this.recyclerView.setAdapter(new MultiTypeAdapter(getHostActivity(), arrayList, (byte) 2));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated with attachToRoot set to false, because the fragment host attaches the returned
        // view.
        View inflate = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
        this.recyclerView = inflate.findViewById(R.id.recyclerview);
        AppConfig.getInstance(getHostActivity()).getClass();
        // getInstance runs first on the host activity, and then the static prepare call follows.
        AppConfig.prepare();
        return inflate;
    }
}
