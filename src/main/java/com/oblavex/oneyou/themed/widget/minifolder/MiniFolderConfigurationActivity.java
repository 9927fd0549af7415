/*
 * Configures one home-screen app widget instance. It reads the widget id from the launching intent
 * and restores that widget's settings from a shared preferences file whose keys end in the id. It
 * then shows those settings in collapsible sections made of switches, toggle groups, a slider and
 * horizontal pickers. Views are wired to listener objects, and each listener is built with this
 * activity and a byte code. App categories are kept in an ordered map that is written as JSON
 * under a per-widget key and read back in onCreate. The installed-app list loads on a background
 * executor while a spinner shows, and an icon picker result attaches a custom icon name to the
 * item being edited.
 */
package com.oblavex.oneyou.themed.widget.minifolder;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;
import com.oblavex.oneyou.themed.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AdapterSelectionListener;
import unnamed.AppItem;
import unnamed.AppListAdapter;
import unnamed.BackgroundDrawables;
import unnamed.BlurBehind;
import unnamed.BlurSwitchListener;
import unnamed.CategoryClickListener;
import androidx.transition.AutoTransition;
import unnamed.ForegroundDrawables;
import unnamed.MiniFolderClickListener;
import unnamed.OptionItem;
import unnamed.OptionSelectListener;
import unnamed.OptionSelectionListener;
import unnamed.SearchQueryListener;
import unnamed.ShapeAdapter;
import unnamed.ShapeItem;
import unnamed.ShapeSelectionListener;
import androidx.core.content.IntentCompat;
import unnamed.SliderValueListener;
import unnamed.SwitchCheckListener;
import unnamed.ThemeAdapter;
import unnamed.ThemeSelectionListener;
import androidx.transition.TransitionManager;
import unnamed.WorkTask;

/**
 * Fields are public and hold both the bound views and the current selections, and every listener
 * created in onCreate is given this activity. The class also receives option and shape selection
 * callbacks through the two interfaces it implements.
 */
public class MiniFolderConfigurationActivity extends Activity implements OptionSelectionListener, ShapeSelectionListener {

    /**
     * Starts at 0. onCreate replaces it with the id from the intent and finishes the activity when
     * no valid id is found, so every per-widget preference key built afterwards uses a real id.
     */
    public int appWidgetId = 0;
    public int windowType = 0; // 0: Bottom, 1: Dialog, 2: Popover, 3: Fullscreen, 4: Side sheet
    public int themeId = 0;
    public String widgetBackgroundName;
    /**
     * Column count restored from preferences, defaulting to 4. In onCreate, 1, 2, 3 and 5 select
     * their own toggle button, and every other stored value selects the four-column button.
     */
    public int columnCount = 4;

    public Button widget1Button, widget2Button;
    public ImageView switchLayoutButton;
    public SharedPreferences prefs;
    public RecyclerView appListRecycler, themeRecycler, folderShapeRecycler, iconShapeRecycler, coverIconRecycler;
    public SearchView appSearchView;
    public MaterialSwitch showAppNameSwitch, individualSettingsSwitch, biometricSwitch, itemAnimationSwitch, fadeInSwitch, rotateSwitch, circularRevealSwitch, geminiGlowSwitch;
    public MaterialSwitch iconShadowSwitch, background3dSwitch, backgroundShadowSwitch;
    public Button saveButton;
    public ShapeAdapter iconShapeAdapter;
    /**
     * Drawable entry name of the chosen icon shape. onCreate resolves it with getIdentifier and
     * selects the matching picker item by resource id.
     */
    public String iconShapeName;
    public ThemeAdapter themeAdapter;
    public boolean initialized = true;
    public CircularProgressIndicator appListProgress;
    public AppListAdapter appListAdapter;
    public ShapeAdapter folderShapeAdapter;
    /**
     * Drawable entry name of the chosen folder shape, resolved to a resource id in onCreate to
     * find the selected position.
     */
    public String folderShapeName;
    /**
     * Drawable entry name of the chosen cover icon. It defaults to the entry name of the first
     * folder icon item.
     */
    public String coverIconName;
    public ShapeAdapter coverIconAdapter;
    public Slider layoutSlider;
    public TextView layoutIndexText;
    public String layoutName;
    public MaterialSwitch layoutAnimationSwitch;
    public MaterialSwitch blurSwitch;
    public MaterialButtonToggleGroup columnsToggleGroup, windowTypeToggleGroup;

    public MaterialSwitch categoriesSwitch;

    /**
     * Request code for the icon picker. onActivityResult ignores results that carry any other
     * code.
     */
    private static final int REQUEST_PICK_ACTIVITY = 1002;

    // Category management
    public LinkedHashMap<String, List<AppItem>> categoryItems = new LinkedHashMap<>();
    /**
     * Holds one inflated row per category. refreshCategoryList clears it and rebuilds it, so rows
     * are never patched in place.
     */
    public LinearLayout categoryContainer;
    /**
     * Name of the highlighted category. When it is null, no row is highlighted, because equals
     * against null is always false.
     */
    public String selectedCategory = null;
    /**
     * Index into the list from buildThemePreviewItems. onCreate applies it to the theme adapter
     * only when it is below that list's size.
     */
    public int widgetThemeId = 0;
    /**
     * Item whose icon the picker result updates. While it is null, onActivityResult drops any
     * picker result.
     */
    public AppItem editingItem;

    public static final int DEFAULT_FLAGS = 0;

    // Accordion Headers and Contents
    public LinearLayout appSelectionHeader, appSelectionContent;
    public ImageView appSelectionExpandIcon;
    public LinearLayout layoutSizeHeader, layoutSizeContent;
    public ImageView layoutSizeExpandIcon;
    public LinearLayout appearanceHeader, appearanceContent;
    public ImageView appearanceExpandIcon;
    public LinearLayout iconStyleHeader, iconStyleContent;
    public ImageView iconStyleExpandIcon;

    /**
     * Builds a new list on every call, so callers get their own copy to change. The first entry
     * supplies the default cover icon name in onCreate, so moving another entry to the front
     * changes the icon a widget gets when it has no saved choice.
     */
    public static ArrayList<OptionItem> buildFolderIconItems() {
        ArrayList<OptionItem> list = new ArrayList<>();
        list.add(new OptionItem("icon 01", ForegroundDrawables.folder_w_1_foreground));
        list.add(new OptionItem("icon 02", ForegroundDrawables.folder_w_2_foreground));
        list.add(new OptionItem("icon 03", ForegroundDrawables.folder_w_3_foreground));
        list.add(new OptionItem("icon 04", ForegroundDrawables.folder_w_4_foreground));
        list.add(new OptionItem("icon 05", ForegroundDrawables.folder_w_5_foreground));
        list.add(new OptionItem("icon 06", ForegroundDrawables.folder_w_6_foreground));
        list.add(new OptionItem("icon 07", ForegroundDrawables.folder_w_7_foreground));
        list.add(new OptionItem("icon 08", ForegroundDrawables.folder_w_8_foreground));
        list.add(new OptionItem("icon 09", ForegroundDrawables.folder_w_9_foreground));
        list.add(new OptionItem("icon 10", ForegroundDrawables.folder_w_10_foreground));
        list.add(new OptionItem("icon 11", ForegroundDrawables.folder_w_11_foreground));
        list.add(new OptionItem("icon 12", ForegroundDrawables.folder_w_12_foreground));
        list.add(new OptionItem("icon 13", ForegroundDrawables.folder_w_13_foreground));
        list.add(new OptionItem("icon 14", ForegroundDrawables.folder_w_14_foreground));
        list.add(new OptionItem("icon 15", ForegroundDrawables.folder_w_15_foreground));
        list.add(new OptionItem("icon 16", ForegroundDrawables.folder_w_16_foreground));
        return list;
    }

    /**
     * Labels here are display text only. A saved icon shape is matched by drawable resource id
     * through setSelectedResId, so entries can be reordered without losing a stored choice.
     */
    public static ArrayList<OptionItem> buildIconShapeItems() {
        ArrayList<OptionItem> list = new ArrayList<>();
        list.add(new OptionItem("Circle", BackgroundDrawables.widget_material_you_background_circle));
        list.add(new OptionItem("02", BackgroundDrawables.widget_material_you_background_square));
        list.add(new OptionItem("1", BackgroundDrawables.widget_material_you_background_rounded_rect));
        list.add(new OptionItem("2", BackgroundDrawables.widget_material_you_background_2));
        list.add(new OptionItem("3", BackgroundDrawables.widget_material_you_background_3));
        list.add(new OptionItem("4", BackgroundDrawables.widget_material_you_background_4));
        list.add(new OptionItem("5", BackgroundDrawables.widget_material_you_background_5));
        list.add(new OptionItem("6", BackgroundDrawables.widget_material_you_background_6));
        list.add(new OptionItem("7", BackgroundDrawables.widget_material_you_background_7));
        list.add(new OptionItem("8", BackgroundDrawables.widget_material_you_background_8));
        list.add(new OptionItem("9", BackgroundDrawables.widget_material_you_background_9));
        list.add(new OptionItem("10", BackgroundDrawables.widget_material_you_background_10));
        list.add(new OptionItem("11", BackgroundDrawables.widget_material_you_background_11));
        list.add(new OptionItem("12", BackgroundDrawables.widget_material_you_background_12));
        list.add(new OptionItem("13", BackgroundDrawables.widget_material_you_background_13));
        list.add(new OptionItem("14", BackgroundDrawables.widget_material_you_background_14));
        list.add(new OptionItem("15", BackgroundDrawables.widget_material_you_background_15));
        list.add(new OptionItem("16", BackgroundDrawables.widget_material_you_background_16));
        list.add(new OptionItem("17", BackgroundDrawables.widget_material_you_background_17));
        list.add(new OptionItem("18", BackgroundDrawables.widget_material_you_background_18));
        list.add(new OptionItem("19", BackgroundDrawables.widget_material_you_background_19));
        list.add(new OptionItem("21", BackgroundDrawables.widget_material_you_background_20));
        list.add(new OptionItem("22", BackgroundDrawables.widget_material_you_background_21));
        list.add(new OptionItem("23", BackgroundDrawables.widget_material_you_background_22));
        list.add(new OptionItem("24", BackgroundDrawables.widget_material_you_background_23));
        list.add(new OptionItem("25", BackgroundDrawables.widget_material_you_background_24));
        list.add(new OptionItem("26", BackgroundDrawables.widget_material_you_background_25));
        list.add(new OptionItem("27", BackgroundDrawables.widget_material_you_background_26));
        return list;
    }

    /**
     * The saved widget theme is an index into this list, so inserting or reordering entries
     * changes which preview a stored index selects. With seven entries, the stored values that
     * onCreate accepts are 0 to 6.
     */
    public static ArrayList<OptionItem> buildThemePreviewItems() {
        ArrayList<OptionItem> list = new ArrayList<>();
        list.add(new OptionItem("Pixel", BackgroundDrawables.theme_preview_1));
        list.add(new OptionItem("Accent", BackgroundDrawables.theme_preview_2));
        list.add(new OptionItem("Dark", BackgroundDrawables.theme_preview_3));
        list.add(new OptionItem("Accent3", BackgroundDrawables.theme_preview_4));
        list.add(new OptionItem("Accent2", BackgroundDrawables.theme_preview_5));
        list.add(new OptionItem("AccentB3", BackgroundDrawables.theme_preview_6));
        list.add(new OptionItem("AccentB3", BackgroundDrawables.theme_preview_7));
        return list;
    }

    @Override
    public final void onShapeSelected(ShapeItem shape) {
    }

    @Override
    public final void onBackgroundSelected(OptionItem item) {

    }

    /**
     * Rebuilds every category row in map order, so it must be called after any change to
     * categoryItems or selectedCategory. Each row gets two CategoryClickListeners for the same
     * category name: code 0 on the row itself and code 1 on its delete button.
     */
    public final void refreshCategoryList() {
        categoryContainer.removeAllViews();
        for (String category : categoryItems.keySet()) {
            View view = getLayoutInflater().inflate(R.layout.item_category_manage, categoryContainer, false);
            TextView name = view.findViewById(R.id.category_name);
            View deleteBtn = view.findViewById(R.id.btn_delete_cat);

            name.setText(category);
            // Marks only the row whose name equals selectedCategory, and the row's selected state
            // drives its highlighted look.
            view.setSelected(category.equals(selectedCategory));
            view.setOnClickListener(new CategoryClickListener(this, category, (byte) 0));

            deleteBtn.setOnClickListener(new CategoryClickListener(this, category, (byte) 1));

            categoryContainer.addView(view);
        }
    }

    /**
     * Writes the whole category map as one JSON string. The "categories" array holds the names in
     * map order, and "items" maps each name to an array of serialized items. The separate array is
     * needed because the load path walks it to rebuild the LinkedHashMap in order, and JSONObject
     * does not promise key order. Example: a map with Games holding one item and Tools empty gives
     * categories ["Games","Tools"] and items {"Games":[s], "Tools":[]}.
     */
    public final void saveCategories() {
        try {
            org.json.JSONObject root = new org.json.JSONObject();
            org.json.JSONArray cats = new org.json.JSONArray();
            org.json.JSONObject items = new org.json.JSONObject();
            for (Map.Entry<String, List<AppItem>> entry : categoryItems.entrySet()) {
                cats.put(entry.getKey());
                org.json.JSONArray arr = new org.json.JSONArray();
                // Each item is stored as the string from serialize(). The load path reads it back
                // with getString and AppItem.parse, so the two must stay symmetric.
                for (AppItem app : entry.getValue()) arr.put(app.serialize());
                items.put(entry.getKey(), arr);
            }
            root.put("categories", cats);
            root.put("items", items);
            // The key matches the one read in onCreate, and apply writes it asynchronously. If
            // anything above throws, the exception is printed and nothing is written, so the
            // previously stored value stays.
            prefs.edit().putString("minifolder_categories_data_" + appWidgetId, root.toString()).apply();
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Expands a collapsed section and collapses an open one, swapping the arrow icon to match.
     * Each accordion header and Done button passes its own content and icon pair through a
     * MiniFolderClickListener.
     */
    public final void toggleSection(ViewGroup content, ImageView icon) {
        ViewGroup container = findViewById(R.id.main_content_container);
        if (container != null) {
            // The transition must start before the visibility change so the container animates the
            // resize. If the layout has no such container, the section changes instantly.
            TransitionManager.beginDelayedTransition(container, new AutoTransition());
        }
        // Only GONE counts as collapsed, so a section that is INVISIBLE is treated as open and set
        // to GONE.
        if (content.getVisibility() == View.GONE) {
            content.setVisibility(View.VISIBLE);
            icon.setImageResource(BackgroundDrawables.ic_arrow_up);
        } else {
            content.setVisibility(View.GONE);
            icon.setImageResource(BackgroundDrawables.ic_arrow_down);
        }
    }

    /**
     * Maps the slider position to a layout name stored in layoutName and to a label shown under
     * the slider. Index 2, and any index without a case, keeps the default app_widget_layout with
     * the 4*411 label. Example: index 5 with animation on gives app_widget_layout_5_428_anim and
     * "Grid Columns 5*428 DPI (Anim)". This table must match the reverse table in onCreate, which
     * turns a saved name back into a slider position.
     */
    public final void updateLayoutLabel() {
        // The float slider value is truncated to an int, so 4.0 becomes case 4.
        int index = (int) layoutSlider.getValue();
        boolean anim = layoutAnimationSwitch.isChecked();

        String layoutValue = "app_widget_layout";
        String dpiText = "Grid Columns 4*411 DPI";
        switch (index) {
            case 0:
                layoutValue = "app_widget_layout_4_395";
                dpiText = "Grid Columns 4*395 DPI";
                break;
            case 1:
                layoutValue = "app_widget_layout_5_395";
                dpiText = "Grid Columns 5*395 DPI";
                break;
            case 3:
                layoutValue = "app_widget_layout_2";
                dpiText = "Grid Columns 5*411 DPI";
                break;
            case 4:
                layoutValue = "app_widget_layout_4_428";
                dpiText = "Grid Columns 4*428 DPI";
                break;
            case 5:
                layoutValue = "app_widget_layout_5_428";
                dpiText = "Grid Columns 5*428 DPI";
                break;
            case 6:
                layoutValue = "app_widget_layout_4_448";
                dpiText = "Grid Columns 4*448 DPI";
                break;
            case 7:
                layoutValue = "app_widget_layout_5_448";
                dpiText = "Grid Columns 5*448 DPI";
                break;
            case 8:
                layoutValue = "app_widget_layout_4_485";
                dpiText = "Grid Columns 4*485 DPI";
                break;
            case 9:
                layoutValue = "app_widget_layout_5_485";
                dpiText = "Grid Columns 5*485 DPI";
                break;
            case 10:
                layoutValue = "app_widget_layout_3";
                dpiText = "Grid Columns 6";
                break;
        }

        // The suffix is added after the base name is chosen, which lets onCreate strip it to
        // recover the base name and set the animation switch on its own.
        if (anim) {
            layoutName = layoutValue + "_anim";
            dpiText = dpiText + " (Anim)";
        } else {
            layoutName = layoutValue;
        }
        layoutIndexText.setText(dpiText);
    }

    /**
     * Order matters here. The layout is inflated and the widget id is resolved, or the activity
     * finishes, before any per-widget key is built. Pickers get their adapters before saved
     * selections are applied to those adapters. Only after all settings are restored does the app
     * list start loading in the background.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting RESULT_CANCELED first means that leaving the activity before the result is
        // replaced reports a cancelled configuration to the caller.
        setResult(RESULT_CANCELED);
        // Handle in-app mode
        if (getIntent().getBooleanExtra("IS_APP_MODE", false)) {
            // The IS_APP_MODE extra picks a different layout. Views below that are used without a
            // null check must exist in both layouts.
            setContentView(R.layout.activity_mini_folder_configuration_inapp);
        } else {
            setContentView(R.layout.activity_mini_folder_configuration);
        }

        // Initialize UI components
        widget1Button = findViewById(R.id.btn_widget_1);
        widget2Button = findViewById(R.id.btn_widget_2);
        switchLayoutButton = findViewById(R.id.btn_switch_layout);

        // Initialize Preferences
        prefs = getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", Context.MODE_PRIVATE);

        // Parse intent to configure the widget
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Extras can be missing entirely. In that case the id stays 0 and only the fallback
            // below can set it.
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // Fall back to the id of an ACTION_APPWIDGET_BIND intent
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID
                && AppWidgetManager.ACTION_APPWIDGET_BIND.equals(intent.getAction())) {
            // The fallback reads the same extra again, but only when the intent action is
            // ACTION_APPWIDGET_BIND.
            appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // Without a valid id no per-widget key can be built, so the activity closes while its
        // result is still RESULT_CANCELED.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }

        widget1Button.setOnClickListener(new MiniFolderClickListener(this, (byte) 0));
        widget2Button.setOnClickListener(new MiniFolderClickListener(this, (byte) 3));
        switchLayoutButton.setOnClickListener(new MiniFolderClickListener(this, (byte) 9));

        // Initialize Categories UI
        categoriesSwitch = findViewById(R.id.switch_enable_categories);
        categoryContainer = findViewById(R.id.category_management_container);
        android.widget.Button btnAddCat = findViewById(R.id.btn_add_category);

        categoriesSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, (byte) 2));

        btnAddCat.setOnClickListener(new MiniFolderClickListener(this, (byte) 10));

        // An empty string means nothing is saved, and the map stays empty.
        String json = prefs.getString("minifolder_categories_data_" + appWidgetId, "");
        // Replaces the field's initial map, so loading always starts from an empty map.
        categoryItems = new java.util.LinkedHashMap<>();
        if (!json.isEmpty()) {
            try {
                org.json.JSONObject root = new org.json.JSONObject(json);
                // getJSONArray and getJSONObject throw when a key is missing. The catch then keeps
                // whatever categories were already added to the map.
                org.json.JSONArray cats = root.getJSONArray("categories");
                org.json.JSONObject items = root.getJSONObject("items");
                for (int i = 0; i < cats.length(); i++) {
                    String name = cats.getString(i);
                    // optJSONArray returns null for a name without an array, which gives that
                    // category an empty list instead of failing.
                    org.json.JSONArray arr = items.optJSONArray(name);
                    List<AppItem> list = new ArrayList<>();
                    if (arr != null) {
                        for (int j = 0; j < arr.length(); j++) {
                            // Each string goes through AppItem.parse, the reverse of the serialize
                            // call in saveCategories.
                            list.add(AppItem.parse(arr.getString(j)));
                        }
                    }
                    categoryItems.put(name, list);
                }
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
        // Draws the loaded categories. No row is highlighted yet because selectedCategory is still
        // null.
        refreshCategoryList();

        appSearchView = findViewById(R.id.app_search_view);
        appListRecycler = findViewById(R.id.app_list_recycler_view);
        folderShapeRecycler = findViewById(R.id.folder_shape_recycler_view);
        iconShapeRecycler = findViewById(R.id.icon_shape_recycler_view);
        themeRecycler = findViewById(R.id.theme_recycler_view);
        showAppNameSwitch = findViewById(R.id.show_app_name_switch);
        individualSettingsSwitch = findViewById(R.id.enable_individual_settings_switch);
        biometricSwitch = findViewById(R.id.biometric_protection_switch);
        columnsToggleGroup = findViewById(R.id.toggle_group_columns);
        fadeInSwitch = findViewById(R.id.enable_animation2_switch);
        itemAnimationSwitch = findViewById(R.id.enable_animation_switch);
        rotateSwitch = findViewById(R.id.enable_rotate_switch);
        circularRevealSwitch = findViewById(R.id.circular_reveal_switch);
        geminiGlowSwitch = findViewById(R.id.gemini_glow_switch);
        saveButton = findViewById(R.id.save_widget_button);
        coverIconRecycler = findViewById(R.id.cover_icon_recycler_view);
        layoutSlider = findViewById(R.id.layout_selection_slider);
        layoutIndexText = findViewById(R.id.layout_index_text);
        layoutAnimationSwitch = findViewById(R.id.enable_layout_animation_checkbox);
        iconShadowSwitch = findViewById(R.id.icon_shadow_switch);
        background3dSwitch = findViewById(R.id.background_3d_switch);
        blurSwitch = findViewById(R.id.switch_blur);
        appListProgress = findViewById(R.id.app_list_progress);
        backgroundShadowSwitch = findViewById(R.id.background_simple_shadow_switch);

        windowTypeToggleGroup = findViewById(R.id.toggle_group_window_type);
        // The null check lets a layout leave this group out. windowType is still read from
        // preferences in that case.
        if (windowTypeToggleGroup != null) {
            windowTypeToggleGroup.addOnButtonCheckedListener(new OptionSelectListener(this, (byte) 1));
        }

        appSelectionHeader = findViewById(R.id.header_app_selection);
        appSelectionContent = findViewById(R.id.content_app_selection);
        appSelectionExpandIcon = findViewById(R.id.icon_expand_app_selection);

        layoutSizeHeader = findViewById(R.id.header_layout_size);
        layoutSizeContent = findViewById(R.id.content_layout_size);
        layoutSizeExpandIcon = findViewById(R.id.icon_expand_layout_size);

        appearanceHeader = findViewById(R.id.header_folder_appearance);
        appearanceContent = findViewById(R.id.content_folder_appearance);
        appearanceExpandIcon = findViewById(R.id.icon_expand_folder_appearance);

        iconStyleHeader = findViewById(R.id.header_icon_style);
        iconStyleContent = findViewById(R.id.content_icon_style);
        iconStyleExpandIcon = findViewById(R.id.icon_expand_icon_style);

        // Done Buttons for accordions
        findViewById(R.id.btn_done_apps).setOnClickListener(new MiniFolderClickListener(this, (byte) 11));
        findViewById(R.id.btn_done_layout).setOnClickListener(new MiniFolderClickListener(this, (byte) 12));
        findViewById(R.id.btn_done_appearance).setOnClickListener(new MiniFolderClickListener(this, (byte) 1));
        findViewById(R.id.btn_reset_configs).setOnClickListener(new MiniFolderClickListener(this, (byte) 2));

        // Setup Icon Shape Selection
        ArrayList<OptionItem> iconShapes = buildIconShapeItems();
        // Each picker gets its own AdapterSelectionListener code: 0 for icon shapes, 1 for folder
        // shapes and 2 for cover icons.
        iconShapeAdapter = new ShapeAdapter(iconShapes, new AdapterSelectionListener(this, (byte) 0), (byte) 1);
        iconShapeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        iconShapeRecycler.setAdapter(iconShapeAdapter);

        // Setup Theme selection
        ArrayList<OptionItem> themes = buildThemePreviewItems();
        // The theme listener receives the same list instance that the adapter shows.
        themeAdapter = new ThemeAdapter(themes, new ThemeSelectionListener(this, themes, (byte) 12));
        themeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        themeRecycler.setAdapter(themeAdapter);

        // Setup Folder Shape Selection
        ArrayList<ShapeItem> folderShapes = new ArrayList<>();
        folderShapes.add(new ShapeItem("Bg 01", BackgroundDrawables.folder_shape_background_1));
        folderShapes.add(new ShapeItem("Bg 02", BackgroundDrawables.folder_shape_background_2));
        folderShapes.add(new ShapeItem("Bg 03", BackgroundDrawables.folder_shape_background_3));
        folderShapes.add(new ShapeItem("Bg 04", BackgroundDrawables.folder_shape_background_5));
        folderShapes.add(new ShapeItem("Bg 05", BackgroundDrawables.folder_shape_background_4));
        folderShapes.add(new ShapeItem("Bg 06", BackgroundDrawables.folder_shape_background_6));
        folderShapes.add(new ShapeItem("Bg 07", BackgroundDrawables.folder_shape_background_7));
        folderShapes.add(new ShapeItem("Transparent", BackgroundDrawables.folder_shape_background_8));
        folderShapes.add(new ShapeItem("Transparent2", BackgroundDrawables.folder_shape_background_9));
        folderShapes.add(new ShapeItem("Transparent3", BackgroundDrawables.folder_shape_background_10));

        // Folder shapes are ShapeItem objects, while the other two pickers use OptionItem lists.
        // The saved folder shape is later matched against ShapeItem.drawableResId.
        folderShapeAdapter = new ShapeAdapter(folderShapes, new AdapterSelectionListener(this, (byte) 1), (byte) 0);
        folderShapeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        folderShapeRecycler.setAdapter(folderShapeAdapter);

        // Setup Cover Icon Selection
        ArrayList<OptionItem> folderIconItems = buildFolderIconItems();
        coverIconAdapter = new ShapeAdapter(folderIconItems, new AdapterSelectionListener(this, (byte) 2), (byte) 1);
        coverIconRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        coverIconRecycler.setAdapter(coverIconAdapter);

        // Setup Listeners
        columnsToggleGroup.addOnButtonCheckedListener(new OptionSelectListener(this, (byte) 0));
        individualSettingsSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, (byte) 0));

        // Clear the search field background and set its hint color
        try {
            // search_src_text is the text field inside the AppCompat SearchView. If the lookup
            // returns null or anything throws, the field keeps its default look.
            EditText searchPlate = appSearchView.findViewById(R.id.search_src_text);
            if (searchPlate != null) {
                searchPlate.setBackground(null);
                searchPlate.setHintTextColor(getColor(R.color.secondaryText));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        appSearchView.setOnQueryTextListener(new SearchQueryListener(this));

        // The slider and the animation switch get separate listener objects, because either one
        // can change the layout name built by updateLayoutLabel.
        layoutSlider.addOnChangeListener(new SliderValueListener(this, (byte) 1));
        layoutAnimationSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, (byte) 1));

        appSelectionHeader.setOnClickListener(new MiniFolderClickListener(this, (byte) 4));
        layoutSizeHeader.setOnClickListener(new MiniFolderClickListener(this, (byte) 5));
        appearanceHeader.setOnClickListener(new MiniFolderClickListener(this, (byte) 6));
        iconStyleHeader.setOnClickListener(new MiniFolderClickListener(this, (byte) 7));

        saveButton.setOnClickListener(new MiniFolderClickListener(this, (byte) 8));

        // Default state: disable save button until apps are selected
        saveButton.setText("SELECT APPS (0)");
        // The button starts disabled and shows a count of zero until something later changes its
        // text and state.
        saveButton.setEnabled(false);

        // Load saved settings

        // Theme Selection
        themeId = prefs.getInt("minifolder_theme_id_" + appWidgetId, 0);

        columnCount = prefs.getInt("minifolder_columns_" + appWidgetId, 4);
        // Example: a stored 5 checks btn_col_5, while 4, 6 or any other value checks btn_col_4.
        int checkedId = R.id.btn_col_4;
        if (columnCount == 1) checkedId = R.id.btn_col_1;
        else if (columnCount == 2) checkedId = R.id.btn_col_2;
        else if (columnCount == 3) checkedId = R.id.btn_col_3;
        else if (columnCount == 5) checkedId = R.id.btn_col_5;
        columnsToggleGroup.check(checkedId);

        // Defaults to the name of the first folder shape drawable.
        folderShapeName = prefs.getString("minifolder_widget_shape_" + appWidgetId, "folder_shape_background_1");
        // Find index for the saved shape name
        int shapeResId = getResources().getIdentifier(folderShapeName, "drawable", getPackageName());
        if (shapeResId != 0 && folderShapeAdapter != null) {
            for (int i = 0; i < folderShapeAdapter.items.size(); i++) {
                if (((ShapeItem) folderShapeAdapter.items.get(i)).drawableResId == shapeResId) {
                    folderShapeAdapter.selectedPosition = i;
                    break;
                }
            }
        }

        iconShapeName = prefs.getString("minifolder_icon_shape_" + appWidgetId, "widget_material_you_background_circle");
        // Select the saved icon shape
        int shapeResId2 = getResources().getIdentifier(iconShapeName, "drawable", getPackageName());
        // The selection is applied only when the saved name resolves to a drawable.
        if (shapeResId2 != 0 && iconShapeAdapter != null) {
            iconShapeAdapter.setSelectedResId(shapeResId2);
        }

        // Uses the same key scheme and the same default name as the icon shape, but under its own
        // key.
        widgetBackgroundName = prefs.getString("minifolder_widget_bg_shape_" + appWidgetId, "widget_material_you_background_circle");

        showAppNameSwitch.setChecked(prefs.getBoolean("minifolder_show_names_" + appWidgetId, true));
        itemAnimationSwitch.setChecked(prefs.getBoolean("minifolder_item_anim_" + appWidgetId, true));
        individualSettingsSwitch.setChecked(prefs.getBoolean("minifolder_individual_enabled_" + appWidgetId, false));
        biometricSwitch.setChecked(prefs.getBoolean("minifolder_biometric_enabled_" + appWidgetId, false));
        iconShadowSwitch.setChecked(prefs.getBoolean("minifolder_shadow_icon_enabled_" + appWidgetId, false));
        background3dSwitch.setChecked(prefs.getBoolean("minifolder_bg_3d_enabled_" + appWidgetId, false));
        // Unlike the keys around it, this one is widget_bg_simple_ plus the id, without the
        // minifolder_ prefix.
        backgroundShadowSwitch.setChecked(prefs.getBoolean("widget_bg_simple_" + appWidgetId, false));
        boolean catsEnabled = prefs.getBoolean("minifolder_categories_enabled_" + appWidgetId, false);

        // Follows the mapping in the windowType field comment. Values outside 1 to 4, such as 7,
        // check the bottom sheet button.
        windowType = prefs.getInt("minifolder_window_type_" + appWidgetId, 0);
        if (windowTypeToggleGroup != null) {
            int typeBtnId = R.id.btn_type_bottom_sheet;
            if (windowType == 1) typeBtnId = R.id.btn_type_dialog;
            else if (windowType == 2) typeBtnId = R.id.btn_type_popover;
            else if (windowType == 3) typeBtnId = R.id.btn_type_fullscreen;
            else if (windowType == 4) typeBtnId = R.id.btn_type_sidesheet;
            windowTypeToggleGroup.check(typeBtnId);
        }
        categoriesSwitch.setChecked(catsEnabled);

        widgetThemeId = prefs.getInt("minifolder_widget_theme_id_" + appWidgetId, 0);
        // Guards against a stored index past the end of the seven-item theme list.
        if (widgetThemeId < buildThemePreviewItems().size() && themeAdapter != null) {
            themeAdapter.setSelectedTheme(widgetThemeId);
        }

        boolean isBlurEnabled = prefs.getBoolean("minifolder_blur_enabled_" + appWidgetId, true);
        // The saved blur state is applied to the window before the switch is restored. The
        // switch's listener is attached after setChecked, so restoring the value does not fire it.
        BlurBehind.applyWindowBlur(this, isBlurEnabled);
        if (blurSwitch != null) {
            blurSwitch.setChecked(isBlurEnabled);
            blurSwitch.setOnCheckedChangeListener(new BlurSwitchListener(this, prefs, (byte) 1));
        }

        fadeInSwitch.setChecked(prefs.getBoolean("minifolder_anim_fade_in_" + appWidgetId, false));
        rotateSwitch.setChecked(prefs.getBoolean("minifolder_anim_rotate_" + appWidgetId, false));
        if (circularRevealSwitch != null) {
            // Blur defaults to on and circular reveal defaults to on, while the other animation
            // switches default to off.
            circularRevealSwitch.setChecked(prefs.getBoolean("minifolder_circular_reveal_" + appWidgetId, true));
        }
        if (geminiGlowSwitch != null) {
            geminiGlowSwitch.setChecked(prefs.getBoolean("minifolder_gemini_glow_" + appWidgetId, false));
        }

        // This local shadows the field of the same name, and the field receives it at the end of
        // this block.
        String layoutName = prefs.getString("minifolder_layout_name_" + appWidgetId, "app_widget_layout");
        // replace removes every "_anim", while endsWith decides the switch state separately.
        // Example: app_widget_layout_4_428_anim gives base app_widget_layout_4_428, slider 4.0 and
        // the label "Grid Columns 4*428 DPI (Anim)". An unknown name keeps slider 2.0 and the
        // 4*411 label.
        String cleanName = layoutName.replace("_anim", "");
        float sliderVal = 2.0f;
        String dpiText = "Grid Columns 4*411 DPI";
        if ("app_widget_layout_4_395".equals(cleanName)) {
            sliderVal = 0.0f;
            dpiText = "Grid Columns 4*395 DPI";
        } else if ("app_widget_layout_5_395".equals(cleanName)) {
            sliderVal = 1.0f;
            dpiText = "Grid Columns 5*395 DPI";
        } else if ("app_widget_layout_2".equals(cleanName)) {
            sliderVal = 3.0f;
            dpiText = "Grid Columns 5*411 DPI";
        } else if ("app_widget_layout_4_428".equals(cleanName)) {
            sliderVal = 4.0f;
            dpiText = "Grid Columns 4*428 DPI";
        } else if ("app_widget_layout_5_428".equals(cleanName)) {
            sliderVal = 5.0f;
            dpiText = "Grid Columns 5*428 DPI";
        } else if ("app_widget_layout_4_448".equals(cleanName)) {
            sliderVal = 6.0f;
            dpiText = "Grid Columns 4*448 DPI";
        } else if ("app_widget_layout_5_448".equals(cleanName)) {
            sliderVal = 7.0f;
            dpiText = "Grid Columns 5*448 DPI";
        } else if ("app_widget_layout_4_485".equals(cleanName)) {
            sliderVal = 8.0f;
            dpiText = "Grid Columns 4*485 DPI";
        } else if ("app_widget_layout_5_485".equals(cleanName)) {
            sliderVal = 9.0f;
            dpiText = "Grid Columns 5*485 DPI";
        } else if ("app_widget_layout_3".equals(cleanName)) {
            sliderVal = 10.0f;
            dpiText = "Grid Columns 6";
        }

        layoutSlider.setValue(sliderVal);
        boolean animEnabled = layoutName.endsWith("_anim");
        layoutAnimationSwitch.setChecked(animEnabled);
        if (animEnabled) dpiText = dpiText + " (Anim)";
        layoutIndexText.setText(dpiText);
        this.layoutName = layoutName;

        // Load Cover Icon
        ArrayList<OptionItem> folderIcons = buildFolderIconItems();
        // The default is the entry name of the first folder icon's resource, the same name form
        // that getIdentifier resolves just below.
        String defaultIconName = getResources().getResourceEntryName(folderIcons.get(0).resId);
        coverIconName = prefs.getString("minifolder_cover_icon_" + appWidgetId, defaultIconName);
        int coverIconResId = getResources().getIdentifier(coverIconName, "drawable", getPackageName());
        if (coverIconResId != 0 && coverIconAdapter != null) {
            coverIconAdapter.setSelectedResId(coverIconResId);
        }

        // Show progress spinner
        if (appListProgress != null)
            appListProgress.setVisibility(View.VISIBLE);
        // Both views are null-checked, so a layout may leave out either one.
        if (appListRecycler != null) appListRecycler.setVisibility(View.GONE);

        // Load saved app components from prefs
        String savedApps = prefs.getString("minifolder_apps_components_" + appWidgetId, "");
        // Saved apps are strings joined by "|", and the pipe is escaped because split takes a
        // regex. An empty string is skipped because splitting it would yield one empty entry.
        // Example: "a/.A|b/.B" gives two entries.
        final ArrayList<String> selectedApps = new ArrayList<>();
        if (!savedApps.isEmpty()) {
            Collections.addAll(selectedApps, savedApps.split("\\|"));
        }

        // Simple asynchronous loading of apps
        // The load runs off the main thread on a single-thread executor created for this call and
        // shut down at once, so its thread ends with the load. selectedApps is final and is not
        // touched again here after the handoff.
        ExecutorService appLoader = Executors.newSingleThreadExecutor();
        // The task receives this activity, the categories switch and the saved selection, with
        // code 8.
        appLoader.execute(new WorkTask(this, categoriesSwitch, selectedApps, (byte) 8));
        // shutdown lets the already queued task run to the end but accepts no new work.
        appLoader.shutdown();
    }

    /**
     * Handles the icon picker result for editingItem. It takes a resource name from the icon
     * resource extra, then from a plain string extra, then from the last path segment of the data
     * URI. The name is then normalized and stored on the item, the list is refreshed and the
     * categories are saved.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result that fails one of these checks is only passed to super.
        if (requestCode == REQUEST_PICK_ACTIVITY && resultCode == RESULT_OK && data != null) {
            if (editingItem != null) {
                Intent.ShortcutIconResource res;
                // From API 34 the icon extra is read through IntentCompat. Older releases
                // use the untyped getParcelableExtra, and the instanceof check keeps a wrong type
                // from throwing a ClassCastException.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    res = IntentCompat.getParcelableExtra(data, Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.class);
                } else {
                    Object extra = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
                    res = extra instanceof Intent.ShortcutIconResource ? (Intent.ShortcutIconResource) extra : null;
                }

                String resourceName = null;
                // If the resource name has no slash, lastIndexOf returns -1 and substring(0) keeps
                // the whole string.
                if (res != null && res.resourceName != null) {
                    // Example: com.example.icons:drawable/my_icon -> my_icon
                    resourceName = res.resourceName.substring(res.resourceName.lastIndexOf("/") + 1);
                } else {
                    // Fall back to a plain string extra
                    resourceName = data.getStringExtra("icon_resource_name");
                }

                // Try URI
                if (resourceName == null && data.getData() != null) {
                    String uriStr = data.getDataString();
                    if (uriStr != null && uriStr.contains("/")) {
                        // Example: a data string ending in /icons/Sun%20Set.png yields
                        // "Sun%20Set.png".
                        resourceName = uriStr.substring(uriStr.lastIndexOf("/") + 1);
                    }
                }

                if (resourceName != null) {
                    // Clean resource name
                    String cleanName = resourceName.replace("%20", "_").replace(" ", "_").toLowerCase();
                    // Only the final dot and what follows it are removed, so "sun_set.png" becomes
                    // "sun_set" and "a.b.png" becomes "a.b".
                    if (cleanName.contains(".")) cleanName = cleanName.substring(0, cleanName.lastIndexOf("."));

                    // Both the name and the flag are set on the same item object that the adapter
                    // refresh below receives.
                    editingItem.customIconName = cleanName;
                    editingItem.hasCustomIcon = true; // Mark as custom icon

                    // Re-render the list
                    if (appListAdapter != null) {
                        // updateEntry hands the edited item to the adapter, and the full notify
                        // then redraws every row.
                        appListAdapter.updateEntry(editingItem);
                        appListAdapter.notifyDataSetChanged();
                    }

                    // saveCategories writes only categoryItems, so the new icon is stored when
                    // editingItem is one of the items held in that map.
                    saveCategories();
                    // The toast shows the normalized name, which is the value stored on the item.
                    Toast.makeText(this, "Icon selected: " + cleanName, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
