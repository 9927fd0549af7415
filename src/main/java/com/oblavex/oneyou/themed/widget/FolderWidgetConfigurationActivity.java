/*
 * Lets the user configure one folder app widget, identified by the widget id in the launching
 * intent. onCreate binds the layout's views and wires listeners and adapters for theme, folder
 * shape, icon shape, column count and switches. It then preselects each of them from a private
 * preferences file whose keys end in the widget id. The app list is loaded on a background
 * executor, seeded with the saved component list. saveConfig writes the selected components back
 * as one pipe-joined string and asks FolderWidget to refresh the widget. onActivityResult stores
 * an icon name picked for pendingIcon and saves at once.
 */
package com.oblavex.oneyou.themed.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.oblavex.oneyou.themed.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppItem;
import unnamed.AppListAdapter;
import unnamed.AppLoadTask;
import unnamed.ConfigClickListener;
import androidx.transition.AutoTransition;
import unnamed.OptionItem;
import unnamed.OptionSelectListener;
import unnamed.OptionSelectionListener;
import unnamed.SearchQueryListener;
import unnamed.ShapeAdapter;
import unnamed.ShapeItem;
import unnamed.ShapeSelectionHandler;
import unnamed.ShapeSelectionListener;
import unnamed.SwitchCheckListener;
import unnamed.ThemeAdapter;
import unnamed.ThemeSelectionListener;

/**
 * Implements two selection listener interfaces whose callbacks are left empty below.
 */
public class FolderWidgetConfigurationActivity extends Activity implements OptionSelectionListener, ShapeSelectionListener {

    /**
     * Zero serves as the "no value" marker in several places: AppWidgetManager's invalid widget
     * id, the default theme index, the start index of the shape scan, and the result getIdentifier
     * gives when no drawable matches.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Stays 0 when the launch intent carries no widget id, which makes onCreate finish at once;
     * otherwise it suffixes every preference key this activity reads or writes.
     */
    public int widgetId = DEFAULT_VALUE;
    public int themeId = DEFAULT_VALUE;
    /**
     * The default of 2 matches the preference fallback and the btn_col_2 button checked for any
     * stored count other than 1, 3, 4 or 5.
     */
    public int columnCount = 2;
    /**
     * Drawable resource names, not ids; onCreate turns them into ids with getIdentifier to
     * preselect shapes.
     */
    public String folderShapeKey, iconShapeKey;
    public boolean gridMode = false;

    // Uses SearchView
    public SearchView appSearchView;
    public RecyclerView appListRecyclerView, folderShapeRecyclerView, iconShapeRecyclerView, themeRecyclerView;
    public AppListAdapter appAdapter;
    public CircularProgressIndicator loadingIndicator;
    public MaterialSwitch showNamesSwitch, animationSwitch, individualSettingsSwitch;
    public MaterialButtonToggleGroup columnToggleGroup;
    public Button saveButton, widget1Button, widget2Button;
    public ImageView layoutSwitchIcon;

    // Accordion UI
    public LinearLayout appSelectionHeader, appSelectionContent;
    public ImageView appSelectionIcon;
    public LinearLayout iconStyleHeader, iconStyleContent;
    public ImageView iconStyleIcon;
    public LinearLayout folderAppearanceHeader, folderAppearanceContent;
    public ImageView folderAppearanceIcon;

    public ShapeAdapter folderShapeAdapter, iconShapeAdapter;
    public ThemeAdapter themeAdapter;
    /**
     * The app entry awaiting an icon choice; onActivityResult applies a picked icon only while
     * this is non-null.
     */
    public AppItem pendingIcon;

    /**
     * Builds the icon-shape choices in display order, each pairing a label with a drawable; a new
     * list is built on every call.
     */
    public static ArrayList<OptionItem> createIconShapeOptions() {
        ArrayList<OptionItem> options = new ArrayList<>();

        options.add(new OptionItem("Circle", R.drawable.widget_material_you_background_circle));
        options.add(new OptionItem("02", R.drawable.widget_material_you_background_square));
        options.add(new OptionItem("1", R.drawable.widget_material_you_background_rounded_rect));
        options.add(new OptionItem("2", R.drawable.widget_material_you_background_2));
        options.add(new OptionItem("3", R.drawable.widget_material_you_background_3));
        options.add(new OptionItem("4", R.drawable.widget_material_you_background_4));
        options.add(new OptionItem("5", R.drawable.widget_material_you_background_5));
        options.add(new OptionItem("6", R.drawable.widget_material_you_background_6));
        options.add(new OptionItem("7", R.drawable.widget_material_you_background_7));
        options.add(new OptionItem("8", R.drawable.widget_material_you_background_8));
        options.add(new OptionItem("9", R.drawable.widget_material_you_background_9));
        options.add(new OptionItem("10", R.drawable.widget_material_you_background_10));
        options.add(new OptionItem("11", R.drawable.widget_material_you_background_11));
        options.add(new OptionItem("12", R.drawable.widget_material_you_background_12));
        options.add(new OptionItem("13", R.drawable.widget_material_you_background_13));
        options.add(new OptionItem("14", R.drawable.widget_material_you_background_14));
        options.add(new OptionItem("15", R.drawable.widget_material_you_background_15));
        options.add(new OptionItem("16", R.drawable.widget_material_you_background_16));
        options.add(new OptionItem("17", R.drawable.widget_material_you_background_17));
        options.add(new OptionItem("18", R.drawable.widget_material_you_background_18));
        options.add(new OptionItem("19", R.drawable.widget_material_you_background_19));
        options.add(new OptionItem("21", R.drawable.widget_material_you_background_20));
        options.add(new OptionItem("22", R.drawable.widget_material_you_background_21));
        options.add(new OptionItem("23", R.drawable.widget_material_you_background_22));
        options.add(new OptionItem("24", R.drawable.widget_material_you_background_23));
        options.add(new OptionItem("25", R.drawable.widget_material_you_background_24));
        options.add(new OptionItem("26", R.drawable.widget_material_you_background_25));
        options.add(new OptionItem("27", R.drawable.widget_material_you_background_26));

        return options;
    }

    /**
     * Theme choices in display order; a theme's position in this list is the index compared with
     * the stored theme id, so reordering entries changes which theme saved widgets show as
     * selected.
     */
    public static ArrayList<OptionItem> createThemeOptions() {
        ArrayList<OptionItem> options = new ArrayList<>();

        options.add(new OptionItem("Pixel", R.drawable.theme_preview_1));
        options.add(new OptionItem("Accent", R.drawable.theme_preview_2));
        options.add(new OptionItem("Dark", R.drawable.theme_preview_3));
        options.add(new OptionItem("Accent3", R.drawable.theme_preview_4));
        options.add(new OptionItem("Accent2", R.drawable.theme_preview_5));
        options.add(new OptionItem("AccentB3", R.drawable.theme_preview_6));
        options.add(new OptionItem("AccentB3", R.drawable.theme_preview_7));
        return options;
    }


    public void saveConfig() {
        // Writes nothing while the app adapter is null.
        if (appAdapter == null) return;

        ArrayList<String> selected = appAdapter.getSelectedComponents();
        StringBuilder sb = new StringBuilder();

        // Joins the selected component strings with "|", e.g. [a, b] gives "a|b|"; the trailing
        // separator is cut below to give "a|b". onCreate splits on the same character when reading
        // it back.
        for (int i = 0; i < selected.size(); i++) {

            sb.append(selected.get(i));
            sb.append("|");
        }

        // Skipped for an empty selection, so an empty string is stored, which onCreate reads as no
        // saved apps.
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }

        // Same preferences file and key prefix that onCreate reads; apply() writes to disk
        // asynchronously, but the in-memory values are already visible to the refresh call below.
        SharedPreferences.Editor prefs = getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", MODE_PRIVATE).edit();
        prefs.putString("folder_apps_components_" + widgetId, sb.toString());
        prefs.apply();

        AppWidgetManager mgr = AppWidgetManager.getInstance(this);
        // Asks FolderWidget to refresh this widget id with the values just stored.
        FolderWidget.updateFolderWidget(this, mgr, widgetId);
    }

    /**
     * Empty override: options reported here change nothing in this activity.
     */
    @Override
    public void onBackgroundSelected(OptionItem option) {
    }

    /**
     * Empty override: shapes reported here change nothing in this activity.
     */
    @Override
    public void onShapeSelected(ShapeItem option) {
    }


    /**
     * Flips a collapsible section between GONE and VISIBLE and sets the arrow to match: up when
     * opened, down when closed. Any state other than GONE, including INVISIBLE, counts as open and
     * collapses.
     */
    public void toggleSection(ViewGroup content, ImageView expand) {
        ViewGroup animatorViewGroup = findViewById(R.id.main_content_container);

        // The transition must begin before the visibility change so AutoTransition can animate the
        // resulting layout change; without the container the toggle still happens, only
        // unanimated.
        if (animatorViewGroup != null) {
            TransitionManager.beginDelayedTransition(animatorViewGroup, new AutoTransition());
        }

        if (content.getVisibility() == View.GONE) {
            content.setVisibility(View.VISIBLE);
            expand.setImageResource(R.drawable.ic_arrow_up);
        } else {
            content.setVisibility(View.GONE);
            expand.setImageResource(R.drawable.ic_arrow_down);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only a successful result for request code 1002 that has data, and only while an
        // entry waits in pendingIcon; anything else is ignored.
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null && pendingIcon != null) {
            String resName = null;

            String actionName = null;
            // The icon name is sought in three places in order, each used only if the previous one
            // gave none: the shortcut icon resource's name, an icon_resource_name extra, then the
            // last segment of the data string.
            Intent.ShortcutIconResource parcel = (Intent.ShortcutIconResource) data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);

            if (parcel != null) {

                actionName = parcel.resourceName;
                if (actionName != null) {
                    // Keeps the part after the last slash, e.g. "pkg:drawable/my_icon" gives
                    // "my_icon"; with no slash, lastIndexOf is -1 and the whole string is kept.
                    resName = actionName.substring(actionName.lastIndexOf("/") + 1);
                }
            }

            if (resName == null) {
                resName = data.getStringExtra("icon_resource_name");
            }

            if (resName == null && data.getData() != null) {
                String url = data.getDataString();

                // A data string without a slash leaves the name null, so nothing is saved.
                if (url != null && url.contains("/")) {
                    resName = url.substring(url.lastIndexOf("/") + 1);
                }
            }

            if (resName != null) {
                // Normalizes to a lowercase resource-style name: encoded and plain spaces become
                // underscores and the extension after the last dot is dropped, e.g.
                // "My%20Icon.PNG" becomes "my_icon.png", then "my_icon".
                resName = resName.replace("%20", "_").replace(" ", "_").toLowerCase();

                if (resName.contains(".")) {
                    resName = resName.substring(0, resName.lastIndexOf("."));
                }

                // Marks the entry, refreshes the list and saves at once; saveConfig itself stores
                // only the selected component list.
                pendingIcon.customIconName = resName;
                pendingIcon.hasCustomIcon = true;

                if (appAdapter != null) {
                    appAdapter.updateEntry(pendingIcon);
                    appAdapter.notifyDataSetChanged();
                }

                saveConfig();
                Toast.makeText(this, "Icon selected: " + resName, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cancelled result is set first, so leaving before a save reports cancellation to the
        // launcher, which then does not place the widget.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.activity_folder_widget_configuration);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, DEFAULT_VALUE);
        }

        // With no widget id there is nothing to configure, so the activity closes before touching
        // any view.
        if (widgetId == DEFAULT_VALUE) {
            finish();
            return;
        }

        appSearchView = findViewById(R.id.app_search_view);
        appListRecyclerView = findViewById(R.id.app_list_recycler_view);
        loadingIndicator = findViewById(R.id.app_list_progress);

        folderShapeRecyclerView = findViewById(R.id.folder_shape_recycler_view);
        iconShapeRecyclerView = findViewById(R.id.icon_shape_recycler_view);
        themeRecyclerView = findViewById(R.id.theme_recycler_view);

        showNamesSwitch = findViewById(R.id.show_app_name_switch);
        individualSettingsSwitch = findViewById(R.id.enable_individual_settings_switch);
        saveButton = findViewById(R.id.save_widget_button);

        columnToggleGroup = findViewById(R.id.toggle_group_columns);
        animationSwitch = findViewById(R.id.enable_animation_switch);

        appSelectionHeader = findViewById(R.id.header_app_selection);
        appSelectionContent = findViewById(R.id.content_app_selection);
        appSelectionIcon = findViewById(R.id.icon_expand_app_selection);

        iconStyleHeader = findViewById(R.id.header_icon_style);
        iconStyleContent = findViewById(R.id.content_icon_style);
        iconStyleIcon = findViewById(R.id.icon_expand_icon_style);

        folderAppearanceHeader = findViewById(R.id.header_folder_appearance);
        folderAppearanceContent = findViewById(R.id.content_folder_appearance);
        folderAppearanceIcon = findViewById(R.id.icon_expand_folder_appearance);

        // Each listener receives this activity and a byte code; one listener class is reused for
        // several views that differ only in that code, so the codes must stay as wired here.
        findViewById(R.id.btn_done_apps).setOnClickListener(new ConfigClickListener(this, (byte) 0));
        findViewById(R.id.btn_done_layout).setOnClickListener(new ConfigClickListener(this, (byte) 7));
        findViewById(R.id.btn_done_appearance).setOnClickListener(new ConfigClickListener(this, (byte) 8));

        widget1Button = findViewById(R.id.btn_widget_1);
        widget2Button = findViewById(R.id.btn_widget_2);
        layoutSwitchIcon = findViewById(R.id.btn_switch_layout);

        columnToggleGroup.addOnButtonCheckedListener(new OptionSelectListener(this, (byte) 2));

        findViewById(R.id.btn_reset_configs).setOnClickListener(new ConfigClickListener(this, (byte) 9));

        individualSettingsSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, (byte) 3));

        // Restyles the SearchView's inner text field, found by its AppCompat id; any failure is
        // only logged, leaving the default look.
        try {
            EditText et = appSearchView.findViewById(R.id.search_src_text);

            if (et != null) {
                et.setBackground(null);
                et.setHintTextColor(getColor(R.color.secondaryText));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        appSearchView.setOnQueryTextListener(new SearchQueryListener(this, (byte) 25));

        appSelectionHeader.setOnClickListener(new ConfigClickListener(this, (byte) 10));
        folderAppearanceHeader.setOnClickListener(new ConfigClickListener(this, (byte) 1));
        iconStyleHeader.setOnClickListener(new ConfigClickListener(this, (byte) 2));

        widget1Button.setOnClickListener(new ConfigClickListener(this, (byte) 3));
        widget2Button.setOnClickListener(new ConfigClickListener(this, (byte) 4));

        layoutSwitchIcon.setOnClickListener(new ConfigClickListener(this, (byte) 5));
        saveButton.setOnClickListener(new ConfigClickListener(this, (byte) 6));

        // Starts disabled with a count of zero; nothing in onCreate enables it.
        saveButton.setText("SELECT APPS (0)");
        saveButton.setEnabled(false);

        ArrayList<OptionItem> iconShapeOptions = createIconShapeOptions();
        ArrayList<ShapeItem> folderShapeOptions = new ArrayList<>();

        // Folder shapes in display order; the stored shape name is later matched against these
        // drawable ids to preselect one.
        folderShapeOptions.add(new ShapeItem("Folder Rect", R.drawable.folder_shape_background_1));
        folderShapeOptions.add(new ShapeItem("Folder Square", R.drawable.folder_shape_background_2));
        folderShapeOptions.add(new ShapeItem("Folder Rect Stroke", R.drawable.folder_shape_background_3));
        folderShapeOptions.add(new ShapeItem("Folder Rect Stroke 2", R.drawable.folder_shape_background_5));
        folderShapeOptions.add(new ShapeItem("Folder Transparent Stroke", R.drawable.folder_shape_background_4));
        folderShapeOptions.add(new ShapeItem("Folder Brighter", R.drawable.folder_shape_background_6));
        folderShapeOptions.add(new ShapeItem("Folder Brighter 2", R.drawable.folder_shape_background_7));
        folderShapeOptions.add(new ShapeItem("Transparent", R.drawable.folder_shape_background_8));
        folderShapeOptions.add(new ShapeItem("Transparent2", R.drawable.folder_shape_background_9));

        ArrayList<OptionItem> themeOptions = createThemeOptions();

        themeAdapter = new ThemeAdapter(themeOptions, new ThemeSelectionListener(this, themeOptions, (byte) 7));

        themeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        themeRecyclerView.setAdapter(themeAdapter);

        // The trailing byte tells the two ShapeAdapter instances apart: 0 here for folder shapes,
        // 1 below for icon shapes. Both get their own handler bound to this activity.
        folderShapeAdapter = new ShapeAdapter(folderShapeOptions, new ShapeSelectionHandler(this), (byte) 0);

        folderShapeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        folderShapeRecyclerView.setAdapter(folderShapeAdapter);

        iconShapeAdapter = new ShapeAdapter(iconShapeOptions, new ShapeSelectionHandler(this), (byte) 1);

        iconShapeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        iconShapeRecyclerView.setAdapter(iconShapeAdapter);

        SharedPreferences prefs = getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", MODE_PRIVATE);

        // The stored theme index defaults to 0, the first theme. It is applied only when it is
        // below the list size, so an index past the end leaves the adapter's own selection.
        themeId = prefs.getInt("folder_theme_id_" + widgetId, DEFAULT_VALUE);

        if (themeId < themeOptions.size()) {
            themeAdapter.setSelectedTheme(themeId);
        }

        columnCount = prefs.getInt("folder_columns_" + widgetId, 2);
        // Maps the stored count to its toggle button: a value other than 1, 3, 4 or 5 checks
        // btn_col_2. For example, a stored 7 checks the two-column button while columnCount keeps
        // 7.
        int columnButtonCount = R.id.btn_col_2;

        if (columnCount == 1) {
            columnButtonCount = R.id.btn_col_1;
        } else if (columnCount == 3) {
            columnButtonCount = R.id.btn_col_3;
        } else if (columnCount == 4) {
            columnButtonCount = R.id.btn_col_4;
        } else if (columnCount == 5) {
            columnButtonCount = R.id.btn_col_5;
        }

        columnToggleGroup.check(columnButtonCount);

        folderShapeKey = prefs.getString("folder_widget_shape_" + widgetId, "folder_shape_background_1");

        // getIdentifier returns 0 when no drawable has this name, which skips preselection.
        int folderShapeId = getResources().getIdentifier(folderShapeKey, "drawable", getPackageName());

        if (folderShapeId != DEFAULT_VALUE) {

            // Selects the first item whose drawable id matches by setting selectedPosition
            // directly; with no match, the adapter keeps its own default.
            for (int folderShapeCount = DEFAULT_VALUE; folderShapeCount < folderShapeAdapter.items.size(); folderShapeCount++) {

                if (((ShapeItem) folderShapeAdapter.items.get(folderShapeCount)).drawableResId == folderShapeId) {
                    folderShapeAdapter.selectedPosition = folderShapeCount;
                    break;
                }
            }
        }

        iconShapeKey = prefs.getString("folder_icon_shape_" + widgetId, "widget_material_you_background_circle");

        int iconShapeId = getResources().getIdentifier(iconShapeKey, "drawable", getPackageName());

        // Icon shapes are preselected through the adapter by resource id, not by scanning
        // positions here.
        if (iconShapeId != DEFAULT_VALUE) {
            iconShapeAdapter.setSelectedResId(iconShapeId);
        }

        // When nothing is stored, names are shown, item animation is off and per-app settings are
        // off.
        showNamesSwitch.setChecked(prefs.getBoolean("folder_show_names_" + widgetId, true));
        animationSwitch.setChecked(prefs.getBoolean("folder_item_anim_" + widgetId, false));

        boolean isIndividualEnabled = prefs.getBoolean("folder_individual_enabled_" + widgetId, false);
        individualSettingsSwitch.setChecked(isIndividualEnabled);

        // The spinner shows and the list hides while apps load; the null checks let the screen
        // work in layouts without these views.
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.VISIBLE);
        }

        if (appListRecyclerView != null) {
            appListRecyclerView.setVisibility(View.GONE);
        }

        String dString = prefs.getString("folder_apps_components_" + widgetId, "");

        ArrayList<String> ss = new ArrayList<>();

        if (!dString.isEmpty()) {
            // The pipe is escaped because split takes a regular expression, where a bare "|"
            // matches the empty string; e.g. "a|b" splits into [a, b].
            String[] s = dString.split("\\|");
            Collections.addAll(ss, s);
        }

        // Loads the app list off the main thread, starting from the previously saved components. A
        // new single-thread executor is created on every onCreate and shut down at once, so its
        // thread ends with the load.
        ExecutorService appLoader = Executors.newSingleThreadExecutor();
        appLoader.execute(new AppLoadTask(this, ss, isIndividualEnabled));
        appLoader.shutdown();

    }


}
