package o;

import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.color.DynamicColors;
import com.oblavex.oneyou.themed.R;

import java.util.List;

import unnamed.AboutAdapter;
import unnamed.AppConfig;
import unnamed.BitmapUtil;
import unnamed.HomeSectionAdapter;
import unnamed.SettingsFragment;

/**
 * Stand-in for the dashboard library's main activity (no registry serves it), the base of the
 * app's MainActivity. It takes E1()'s configuration, shows the dashboard's sections and answers the
 * icon pick; nothing more.
 * <ul>
 * <li>Sections, by position: HOME 0, APPLY 1, ICONS 2, REQUEST 3 (icon request), WALLPAPERS 4,
 * SETTINGS 5, ABOUT 6: one button each above the section container, the shown one disabled. selectSection(int) shows one
 * (the one method for the first commit's navigateTo and selectSection); the int intent extra
 * "position" picks the first one shown; a recreate keeps the one shown.</li>
 * <li>To plug a section in, return its Fragment from sectionFragment(int) below, e.g.
 * {@code case SETTINGS: return new SettingsFragment();}. A section without one shows its title.</li>
 * <li>openPurchase() buys through the billing stand-in (o.Billing), which answers unpaid.</li>
 * <li>Started with ACTION_PICK of type vnd.android.cursor.dir/shortcut.icon, it shows the app's
 * icon list (R.xml.drawable); the icon tapped comes back as Intent.EXTRA_SHORTCUT_ICON_RESOURCE.</li>
 * </ul>
 */
public abstract class y6 extends AppCompatActivity {
    public static final int HOME = 0, APPLY = 1, ICONS = 2, REQUEST = 3, WALLPAPERS = 4, SETTINGS = 5, ABOUT = 6;

    /** The icon list's sections (IconItem), filled by UiUtils.initIconList. */
    public static List sections;
    public static int iconCount;
    /** The apps the icon request offers; null makes its loader read them again. */
    public static List cachedRequests;

    public c configuration;
    /** The section shown. */
    public int position;

    public abstract c E1();

    /** Section fragments, by position; null: the section shows its title. */
    protected Fragment sectionFragment(int position) {
        switch (position) {
            case HOME:
            case ABOUT:
                return new CardsFragment();
            case ICONS:
                return new IconsFragment();
            case SETTINGS:
                return new SettingsFragment();
            case REQUEST:
                return new RequestFragment();
            case WALLPAPERS:
                return new WallpapersFragment();
            default:
                return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // the theme chosen in the settings
        getDelegate().setLocalNightMode(AppConfig.getInstance(this).getTheme().nightMode);
        // the settings' Material You switch: the wallpaper's colours, where the system has them
        if (AppConfig.getInstance(this).getPreferences().getBoolean("material_you", false)) {
            DynamicColors.applyToActivityIfAvailable(this);
        }
        super.onCreate(savedInstanceState);
        configuration = E1();
        if (Intent.ACTION_PICK.equals(getIntent().getAction())) {
            setContentView(R.layout.dashboard_section);
            getSupportFragmentManager().beginTransaction().replace(R.id.section_container, new IconsFragment()).commitNow();
            return;
        }
        setContentView(R.layout.dashboard);
        LinearLayout buttons = findViewById(R.id.section_buttons);
        for (String title : getResources().getStringArray(R.array.dashboard_sections)) {
            Button button = new Button(this);
            button.setText(title);
            int index = buttons.getChildCount();
            button.setOnClickListener(v -> selectSection(index));
            buttons.addView(button);
        }
        // after a recreate (theme, language), the section that was shown
        selectSection(savedInstanceState != null ? savedInstanceState.getInt("position")
                : getIntent().getIntExtra("position", HOME));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", position);
    }

    public void selectSection(int position) {
        this.position = position;
        LinearLayout buttons = findViewById(R.id.section_buttons);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            buttons.getChildAt(i).setEnabled(i != position);
        }
        Fragment fragment = sectionFragment(position);
        if (fragment == null) {
            fragment = new TitleFragment();
            Bundle args = new Bundle();
            args.putString("title", getResources().getStringArray(R.array.dashboard_sections)[position]);
            fragment.setArguments(args);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.section_container, fragment).commitNow();
    }

    /** IconRequestLoader filled cachedRequests: the request section, if shown, shows them. */
    public void onRequestsLoaded() {
        if (position == REQUEST && !isFinishing()) {
            selectSection(REQUEST);
        }
    }

    public void openPurchase() {
        if (!Billing.purchase(this)) {
            Toast.makeText(this, R.string.dashboard_purchase_unpaid, Toast.LENGTH_LONG).show();
        }
    }

    /** Answers the icon pick with the icon tapped; outside a pick a tap does nothing. */
    void onIconTapped(int drawableId) {
        if (Intent.ACTION_PICK.equals(getIntent().getAction())) {
            setResult(RESULT_OK, new Intent().putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(this, drawableId)));
            finish();
        }
    }

    /** A section with nothing plugged in: its title. */
    public static class TitleFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView title = new TextView(inflater.getContext());
            title.setText(requireArguments().getString("title"));
            title.setTextSize(22);
            title.setPadding(48, 48, 48, 48);
            return title;
        }
    }

    /** The home cards (HomeSectionAdapter) or the about cards (AboutAdapter), as the section shown says. */
    public static class CardsFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            y6 activity = (y6) requireActivity();
            RecyclerView list = new RecyclerView(activity);
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(activity.position == HOME ? new HomeSectionAdapter(activity) : new AboutAdapter(activity));
            return list;
        }
    }

    /** The app's icons, read from R.xml.drawable as the icon list parser reads it. */
    public static class IconsFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            GridLayout grid = new GridLayout(inflater.getContext());
            grid.setColumnCount(4);
            try (XmlResourceParser xml = getResources().getXml(R.xml.drawable)) {
                for (int event = xml.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = xml.next()) {
                    if (event != XmlResourceParser.START_TAG || !xml.getName().equals("item")) continue;
                    String name = xml.getAttributeValue(null, "drawable");
                    int id = BitmapUtil.getDrawableId(name);
                    if (id <= 0) continue;
                    ImageView icon = new ImageView(inflater.getContext());
                    icon.setImageResource(id);
                    icon.setContentDescription(name);
                    icon.setPadding(24, 24, 24, 24);
                    icon.setOnClickListener(v -> ((y6) requireActivity()).onIconTapped(id));
                    grid.addView(icon);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            ScrollView scroll = new ScrollView(inflater.getContext());
            scroll.addView(grid);
            return scroll;
        }
    }

    /** The dashboard's configuration, from MainActivity.E1() (the app's values in o.zo). */
    public static class c {
        public Object g, h, i, k;
        /** The premium request products: their ids and the requests each one buys. */
        public String[] productIds;
        public int[] productCounts;

        public c g(Object value) { g = value; return this; }

        public c h(Object value) { h = value; return this; }

        public c i(Object value) { i = value; return this; }

        public c k(Object value) { k = value; return this; }

        public c j(String[] productIds, int[] productCounts) {
            this.productIds = productIds;
            this.productCounts = productCounts;
            return this;
        }
    }
}
