/*
 * Lets the user set up one home-screen widget: which installed app it opens, a background shape, a
 * colour theme, a grid layout with an optional animated variant, whether the app name is shown and
 * whether biometric unlock is needed. onCreate reads the widget id from the launching intent and
 * loads the stored choices for that id from one SharedPreferences file. It then fills the app,
 * shape and theme lists and moves the slider and switches to match. Picks update the public
 * fields, and the save routine writes them back under keys ending in the widget id, redraws the
 * widget and returns RESULT_OK. Until that save, the activity's result stays RESULT_CANCELED.
 */
package com.oblavex.oneyou.themed.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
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
import androidx.transition.AutoTransition;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.oblavex.oneyou.themed.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.GridAdapter;
import unnamed.OptionItem;
import unnamed.OptionSelectionListener;
import unnamed.PrefsUtil;
import unnamed.ShapeAdapter;
import unnamed.ThemeAdapter;

public class AppWidgetConfigurationActivity extends Activity implements OptionSelectionListener {

    /**
     * Request code for the external icon picker. onActivityResult only handles results that carry
     * this value.
     */
    public static final int ICON_PICKER_REQUEST_CODE = 1002;
    /**
     * Name of the preferences file shared with the widget. Most keys get the widget id appended,
     * so each widget keeps its own settings; global_layout_enabled and global_layout_name are the
     * only keys without it.
     */
    private static final String PREFS_NAME = "com.oblavex.oneyou.themed.widget.CustomIconAppWidget";
    /**
     * Stays INVALID_APPWIDGET_ID when the launching intent has no widget id, and onCreate then
     * finishes at once.
     */
    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * Package the widget opens. It is null when nothing is stored or the stored package is no
     * longer installed, and the save button depends on it being resolved.
     */
    public String selectedPackageName = null;
    /**
     * Layout resource name as stored, for example "app_widget_layout_2" or
     * "app_widget_layout_2_anim". updateLayoutPreview overwrites it, but the save routine rebuilds
     * its own value from the slider.
     */
    public String selectedLayoutName = null;
    /**
     * Entry name of the background drawable, for example "widget_material_you_background_circle".
     * It is turned back into a resource id with getIdentifier.
     */
    public String backgroundShapeName = null;
    /**
     * Position of the chosen theme in the theme list built in onCreate. The save routine skips it
     * if it is negative.
     */
    public int themeId = 0;

    public ShapeAdapter backgroundShapeAdapter;
    public RecyclerView backgroundShapeRecyclerView;
    public SearchView searchView;
    public RecyclerView appListRecyclerView;
    public GridAdapter appListAdapter;
    public Button saveButton;
    public Button widgetButton1;
    public Button widgetButton2;

    public ApplicationInfo selectedAppInfo = null;
    public Slider layoutSlider;
    public TextView layoutIndexText;
    public MaterialSwitch showAppNameSwitch;
    public MaterialCheckBox applyToAllCheckBox;
    public RecyclerView themeRecyclerView;


    public ThemeAdapter themeAdapter;
    public Button requestTabButton;

    public LinearLayout appSelectionHeader, appSelectionContent;
    public ImageView appSelectionIcon;

    public LinearLayout layoutSizeHeader, layoutSizeContent;
    public ImageView layoutSizeIcon;
    public ImageView layoutSwitchButton;
    public boolean gridMode = false;
    public MaterialSwitch biometricSwitch;
    public MaterialSwitch animationSwitch;
    public LinearLayout supportHeader, supportContent;
    public ImageView supportIcon;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that leaving by any route other than a save reports a cancelled
        // configuration. By the platform's widget contract, the host then does not keep the new
        // widget.
        setResult(RESULT_CANCELED);

        setContentView(R.layout.activity_app_widget_configuration);

        searchView = findViewById(R.id.app_search_view);
        appListRecyclerView = findViewById(R.id.app_list_recycler_view);
        backgroundShapeRecyclerView = findViewById(R.id.background_shape_recycler_view);

        saveButton = findViewById(R.id.save_widget_button);
        widgetButton1 = findViewById(R.id.btn_widget_1);
        widgetButton2 = findViewById(R.id.btn_widget_2);

        // Stays disabled until a stored package resolves to an installed app or a selection
        // enables it.
        saveButton.setEnabled(false);
        showAppNameSwitch = findViewById(R.id.show_app_name_switch);
        layoutSlider = findViewById(R.id.layout_selection_slider);
        layoutIndexText = findViewById(R.id.layout_index_text);
        applyToAllCheckBox = findViewById(R.id.apply_to_all_widgets_checkbox);
        animationSwitch = findViewById(R.id.enable_animation_checkbox);
        themeRecyclerView = findViewById(R.id.theme_recycler_view);
        requestTabButton = findViewById(R.id.btn_open_request_tab);
        Button telegramSizeButton = findViewById(R.id.btn_open_telegram_size);
        Button telegramActivityButton = findViewById(R.id.btn_open_telegram_actyvity);

        layoutSwitchButton = findViewById(R.id.btn_switch_layout);
        biometricSwitch = findViewById(R.id.biometric_protection_switch);

        // Each clickable control gets a ConfigActionClickListener with a byte tag. In onCreate the
        // tags run 0 to 14 and each is used once, so a new control needs a value not yet taken.
        findViewById(R.id.btn_select_icon).setOnClickListener(new unnamed.ConfigActionClickListener(this, (byte) 6));
        findViewById(R.id.btn_reset_icon).setOnClickListener(new unnamed.ConfigActionClickListener(this, (byte) 14));

        // КОНФИГУРАЦИЯ СХЛОПЫВАЮЩИХСЯ МЕНЮ
        appSelectionHeader = findViewById(R.id.header_app_selection);
        appSelectionContent = findViewById(R.id.content_app_selection);
        appSelectionIcon = findViewById(R.id.icon_expand_app_selection);

        layoutSizeHeader = findViewById(R.id.header_layout_size);
        layoutSizeContent = findViewById(R.id.content_layout_size);
        layoutSizeIcon = findViewById(R.id.icon_expand_layout_size);

        supportHeader = findViewById(R.id.header_support);
        supportContent = findViewById(R.id.content_support);
        supportIcon = findViewById(R.id.icon_expand_support);

        // ЛОГИКА КНОПОК "ГОТОВО"
        findViewById(R.id.btn_done_apps).setOnClickListener(new unnamed.ConfigActionClickListener(this, (byte) 0));
        findViewById(R.id.btn_done_layout).setOnClickListener(new unnamed.ConfigActionClickListener(this, (byte) 1));
        findViewById(R.id.btn_done_support).setOnClickListener(new unnamed.ConfigActionClickListener(this, (byte) 2));

        // Launching intents without extras leave appWidgetId at its invalid default, and the check
        // below then closes the screen.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // finish() does not stop onCreate by itself, so the return is what keeps the setup
            // below from running without a widget id.
            finish();
            return;
        }

        selectedPackageName = CustomIconAppWidget.getAppPackage(appWidgetId, AppWidgetConfigurationActivity.this);
        // A widget with nothing stored falls back to the circle background.
        backgroundShapeName = PrefsUtil.getPrefixedString("background_shape_name_", appWidgetId, getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", MODE_PRIVATE), "widget_material_you_background_circle");
        boolean showAppName = getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", MODE_PRIVATE)
                .getBoolean("show_app_name_" + appWidgetId, true);
        showAppNameSwitch.setChecked(showAppName);

        // When the global flag is on, the shared global layout name wins over this widget's own
        // key. The checkbox shows the flag so that saving keeps it unless the user unticks it.
        boolean isGlobal = getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", MODE_PRIVATE).getBoolean("global_layout_enabled", false);
        applyToAllCheckBox.setChecked(isGlobal);

        if (isGlobal) {
            selectedLayoutName = getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", MODE_PRIVATE).getString("global_layout_name", "app_widget_layout");
        } else {
            selectedLayoutName = PrefsUtil.getPrefixedString("widget_layout_name_", appWidgetId, getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", MODE_PRIVATE), "app_widget_layout");
        }

        // The stored name carries the animation choice as a five-character "_anim" suffix.
        // "app_widget_layout_4_428_anim" turns the switch on, and its base
        // "app_widget_layout_4_428" puts the slider at 4.
        if (selectedLayoutName != null && selectedLayoutName.endsWith("_anim")) {
            animationSwitch.setChecked(true);
            String baseName = selectedLayoutName.substring(0, selectedLayoutName.length() - 5);
            // The switch is set before applyLayoutName because that method reads the switch to
            // decide whether to add the "(Anim)" label.
            applyLayoutName(baseName);
        } else {
            animationSwitch.setChecked(false);
            applyLayoutName(selectedLayoutName);
        }

        // If the stored package is no longer installed, both fields are cleared. The save button
        // then stays off and the app list highlights nothing.
        if (selectedPackageName != null) {
            final PackageManager pm = getPackageManager();
            try {
                selectedAppInfo = pm.getApplicationInfo(selectedPackageName, 0);
                saveButton.setEnabled(true);
            } catch (PackageManager.NameNotFoundException e) {
                selectedAppInfo = null;
                selectedPackageName = null;
            }
        }

        // Загружаем настройку биометрии и темы
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // The theme defaults to index 0, the first entry of the theme list.
        themeId = prefs.getInt("custom_icon_theme_id_" + appWidgetId, 0);

        // Biometric protection defaults to off for widgets that have never been saved.
        boolean isBioEnabled = prefs.getBoolean("custom_icon_biometric_enabled_" + appWidgetId, false);
        biometricSwitch.setChecked(isBioEnabled);

        // Список приложений с активностью лаунчера

        final PackageManager pm = getPackageManager();
        // queryIntentActivities returns one ResolveInfo per launcher activity. Entries are kept
        // only if their package also has a launch intent, and this app's own package is left out.
        Intent intentt = new Intent(Intent.ACTION_MAIN, null);
        intentt.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> allApps = pm.queryIntentActivities(intentt, 0);

        List<ApplicationInfo> validApps = new ArrayList<>();
        for (ResolveInfo info : allApps) {
            if (pm.getLaunchIntentForPackage(info.activityInfo.packageName) != null) {
                if (!info.activityInfo.packageName.equals(getPackageName())) {
                    validApps.add(info.activityInfo.applicationInfo);
                }
            }
        }

        // Sorts by visible label, ignoring case, so the list reads alphabetically before any
        // search filter is applied.
        Collections.sort(validApps, new LabelComparator(pm));

        // The adapter gets this activity as its listener and the current package so it can mark
        // the selected row.
        appListAdapter = new GridAdapter(validApps, pm, this, selectedPackageName);
        appListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        appListRecyclerView.setAdapter(appListAdapter);

        // The first string of each OptionItem is only its label. The background chosen is kept by
        // drawable entry name through onBackgroundSelected, so reordering this list does not
        // change stored settings.
        List<OptionItem> shapeItems = new ArrayList<>();
        shapeItems.add(new OptionItem("01", R.drawable.widget_material_you_background_circle));
        shapeItems.add(new OptionItem("02", R.drawable.widget_material_you_background_square));
        shapeItems.add(new OptionItem("1", R.drawable.widget_material_you_background_rounded_rect));
        shapeItems.add(new OptionItem("2", R.drawable.widget_material_you_background_2));
        shapeItems.add(new OptionItem("3", R.drawable.widget_material_you_background_3));
        shapeItems.add(new OptionItem("4", R.drawable.widget_material_you_background_4));
        shapeItems.add(new OptionItem("5", R.drawable.widget_material_you_background_5));
        shapeItems.add(new OptionItem("6", R.drawable.widget_material_you_background_6));
        shapeItems.add(new OptionItem("7", R.drawable.widget_material_you_background_7));
        shapeItems.add(new OptionItem("8", R.drawable.widget_material_you_background_8));
        shapeItems.add(new OptionItem("9", R.drawable.widget_material_you_background_9));
        shapeItems.add(new OptionItem("10", R.drawable.widget_material_you_background_10));
        shapeItems.add(new OptionItem("11", R.drawable.widget_material_you_background_11));
        shapeItems.add(new OptionItem("12", R.drawable.widget_material_you_background_12));
        shapeItems.add(new OptionItem("13", R.drawable.widget_material_you_background_13));
        shapeItems.add(new OptionItem("14", R.drawable.widget_material_you_background_14));
        shapeItems.add(new OptionItem("15", R.drawable.widget_material_you_background_15));
        shapeItems.add(new OptionItem("16", R.drawable.widget_material_you_background_16));
        shapeItems.add(new OptionItem("17", R.drawable.widget_material_you_background_17));
        shapeItems.add(new OptionItem("18", R.drawable.widget_material_you_background_18));
        shapeItems.add(new OptionItem("19", R.drawable.widget_material_you_background_19));
        shapeItems.add(new OptionItem("20", R.drawable.widget_material_you_background_20));
        shapeItems.add(new OptionItem("21", R.drawable.widget_material_you_background_21));
        shapeItems.add(new OptionItem("22", R.drawable.widget_material_you_background_22));
        shapeItems.add(new OptionItem("23", R.drawable.widget_material_you_background_23));
        shapeItems.add(new OptionItem("24", R.drawable.widget_material_you_background_24));
        shapeItems.add(new OptionItem("25", R.drawable.widget_material_you_background_25));
        shapeItems.add(new OptionItem("26", R.drawable.widget_material_you_background_26));

        // The activity is the listener, so shape taps arrive in onBackgroundSelected.
        backgroundShapeAdapter = new ShapeAdapter(shapeItems, this, (byte) 1);
        backgroundShapeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        backgroundShapeRecyclerView.setAdapter(backgroundShapeAdapter);

        // A theme is saved by its position in this list, so inserting or reordering entries
        // changes which theme existing widgets load.
        List<OptionItem> themeItems = new ArrayList<>();
        themeItems.add(new OptionItem("Default", R.drawable.theme_preview_1));
        themeItems.add(new OptionItem("AccentLight", R.drawable.theme_preview_2));
        themeItems.add(new OptionItem("AccentBright", R.drawable.theme_preview_3));
        themeItems.add(new OptionItem("Accent3", R.drawable.theme_preview_4));
        themeItems.add(new OptionItem("Accent2", R.drawable.theme_preview_5));
        themeItems.add(new OptionItem("AccentB3", R.drawable.theme_preview_6));
        themeItems.add(new OptionItem("AccentB3", R.drawable.theme_preview_7));

        // Themes get their own listener so that theme taps update themeId and do not reach
        // onBackgroundSelected, which handles shapes.
        themeAdapter = new ThemeAdapter(themeItems, new ThemeSelectionListener(themeItems));
        themeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        themeRecyclerView.setAdapter(themeAdapter);

        // Every change to the query text and every submit both re-filter the app list.
        searchView.setOnQueryTextListener(new SearchQueryListener());

        // Gets the SearchView's inner text field to clear its default background and set the hint
        // colour from the app palette.
        EditText searchSrcTextView = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchSrcTextView.setBackground(null);
        searchSrcTextView.setHintTextColor(getColor(R.color.secondaryText));

        // The previously chosen app is moved to the top of the list. With no selection the
        // alphabetical order is kept.
        if (appListAdapter != null) {
            appListAdapter.selectedPackageName = selectedPackageName;
            // Выбранное приложение поднимается в начало списка
            if (appListAdapter.selectedPackageName != null) {
                Collections.sort(appListAdapter.apps, new AppComparator());
            }
            appListAdapter.notifyDataSetChanged();
        }
        if (themeAdapter != null) {
            themeAdapter.setSelectedTheme(themeId);
        }

        // getIdentifier returns 0 for a name with no drawable, and then no shape is highlighted.
        if (backgroundShapeAdapter != null && backgroundShapeName != null) {
            final Resources res = getResources();
            final int resId = res.getIdentifier(backgroundShapeName, "drawable", getPackageName());
            if (resId != 0) {
                backgroundShapeAdapter.setSelectedResId(resId);
                backgroundShapeAdapter.notifyDataSetChanged();
            }
        }

        if (selectedLayoutName != null && selectedLayoutName.endsWith("_anim")) {
            animationSwitch.setChecked(true);
            String baseName = selectedLayoutName.substring(0, selectedLayoutName.length() - 5);
            applyLayoutName(baseName);
        } else {
            animationSwitch.setChecked(false);
            applyLayoutName(selectedLayoutName);
        }

        boolean isGlobalAgain = getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", MODE_PRIVATE).getBoolean("global_layout_enabled", false);
        applyToAllCheckBox.setChecked(isGlobalAgain);

        // The listeners are attached only after the slider and switch have their initial values,
        // so the setup above does not start a preview update. The slider listener also ignores
        // changes made in code.
        layoutSlider.addOnChangeListener(new SliderListener());
        animationSwitch.setOnCheckedChangeListener(new SwitchCheckListener());

        // Each control gets the screen's click handler with its own action tag.
        appSelectionHeader.setOnClickListener(new unnamed.ConfigActionClickListener(this, (byte) 3));
        layoutSizeHeader.setOnClickListener(new unnamed.ConfigActionClickListener(this, (byte) 4));
        supportHeader.setOnClickListener(new unnamed.ConfigActionClickListener(this, (byte) 5));

        saveButton.setOnClickListener(new unnamed.ConfigActionClickListener(this, (byte) 7));
        widgetButton1.setOnClickListener(new unnamed.ConfigActionClickListener(this, (byte) 8));
        widgetButton2.setOnClickListener(new unnamed.ConfigActionClickListener(this, (byte) 9));

        requestTabButton.setOnClickListener(new unnamed.ConfigActionClickListener(this, (byte) 10));

        telegramSizeButton.setOnClickListener(new unnamed.ConfigActionClickListener(this, (byte) 11));
        telegramActivityButton.setOnClickListener(new unnamed.ConfigActionClickListener(this, (byte) 12));
        layoutSwitchButton.setOnClickListener(new unnamed.ConfigActionClickListener(this, (byte) 13));
    }

    /**
     * Shows a hidden section or hides a shown one and flips its arrow. Only GONE counts as hidden,
     * so a section that is INVISIBLE gets hidden.
     */
    public final void toggleSection(final ViewGroup content, final ImageView icon) {
        android.view.ViewGroup rootLayout = findViewById(R.id.main_content_container);

        if (rootLayout != null) {
            // beginDelayedTransition has to run before the visibility change so that
            // AutoTransition records the old layout and animates to the new one. Without the
            // container, the change happens without animation.
            androidx.transition.TransitionManager.beginDelayedTransition(rootLayout, new AutoTransition());
        }

        if (content.getVisibility() == View.GONE) {
            content.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.ic_arrow_up);
        } else {
            content.setVisibility(View.GONE);
            icon.setImageResource(R.drawable.ic_arrow_down);
        }
    }


    /**
     * Starts an external picker through a custom action, and its answer arrives in
     * onActivityResult. If no installed app handles the action, a toast is shown and nothing else
     * happens.
     */
    private void requestWidgetIcon() {
        Intent pickIntent = new Intent("com.example.iconpicker.PICK_RESOURCE");
        try {
            startActivityForResult(pickIntent, ICON_PICKER_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Приложение выбора иконок не найдено", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes both manual icon keys for this widget and redraws it, so the widget's default icon
     * shows again.
     */
    private void resetWidgetIcon() {
        getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", MODE_PRIVATE).edit()
                .remove("manual_drawable_name_" + appWidgetId)
                .remove("manual_icon_path_" + appWidgetId)
                .apply();

        CustomIconAppWidget.refreshWidget(this, AppWidgetManager.getInstance(this), appWidgetId);
        Toast.makeText(this, "Сброшено к стандартной", Toast.LENGTH_SHORT).show();
    }




    /**
     * Turns the slider position into a layout resource name and a label, then stores the name in
     * selectedLayoutName. It is the reverse of applyLayoutName, and the save routine repeats the
     * same table, so all three must change together.
     */
    public final void updateLayoutPreview() {
        // The float is truncated to an int. A value outside 0 to 10 falls through to the default,
        // "app_widget_layout", which is also what position 2 gives.
        int sliderValue = (int) layoutSlider.getValue();
        boolean isAnimationEnabled = animationSwitch.isChecked();

        String resultLayoutName;
        String baseText;

        switch (sliderValue) {
            case 0:
                resultLayoutName = "app_widget_layout_4_395";
                baseText = "Grid Columns 4*395 DPI";
                break;
            case 1:
                resultLayoutName = "app_widget_layout_5_395";
                baseText = "Grid Columns 5*395 DPI";
                break;
            case 2:
                resultLayoutName = "app_widget_layout";
                baseText = "Grid Columns 4*411 DPI";
                break;
            case 3:
                resultLayoutName = "app_widget_layout_2";
                baseText = "Grid Columns 5*411 DPI";
                break;
            case 4:
                resultLayoutName = "app_widget_layout_4_428";
                baseText = "Grid Columns 4*428 DPI";
                break;
            case 5:
                resultLayoutName = "app_widget_layout_5_428";
                baseText = "Grid Columns 5*428 DPI";
                break;
            case 6:
                resultLayoutName = "app_widget_layout_4_448";
                baseText = "Grid Columns 4*448 DPI";
                break;
            case 7:
                resultLayoutName = "app_widget_layout_5_448";
                baseText = "Grid Columns 5*448 DPI";
                break;
            case 8:
                resultLayoutName = "app_widget_layout_4_485";
                baseText = "Grid Columns 4*485 DPI";
                break;
            case 9:
                resultLayoutName = "app_widget_layout_5_485";
                baseText = "Grid Columns 5*485 DPI";
                break;
            case 10:
                resultLayoutName = "app_widget_layout_3";
                baseText = "Grid Columns 6";
                break;
            default:
                resultLayoutName = "app_widget_layout";
                baseText = "Grid Columns 4*411 DPI";
                break;
        }

        // With the switch on, position 5 gives "app_widget_layout_5_428_anim" and the label "Grid
        // Columns 5*428 DPI (Anim)".
        if (isAnimationEnabled) {
            selectedLayoutName = resultLayoutName + "_anim";
            baseText += " (Anim)";
        } else {
            selectedLayoutName = resultLayoutName;
        }

        layoutIndexText.setText(baseText);
    }

    /**
     * Called by ShapeAdapter when a shape is tapped. It stores the drawable's entry name and not
     * its id, so the saved value still works if resource ids change between builds.
     */
    @Override
    public final void onBackgroundSelected(OptionItem item) {
        final Resources res = getResources();
        backgroundShapeName = res.getResourceEntryName(item.resId);

        backgroundShapeAdapter.setSelectedResId(item.resId);
        backgroundShapeAdapter.notifyDataSetChanged();
        // Only enables saving, and only once an installed app is selected. It never disables the
        // button.
        if (selectedAppInfo != null) saveButton.setEnabled(true);
    }
    /**
     * Expects a base name without the "_anim" suffix and moves the slider and label to match. Any
     * unknown or null name falls back to position 2 and the "4*411" label.
     */
    public final void applyLayoutName(String idPart) {
        String displayText;
        float sliderValueToSet;

        if ("app_widget_layout_4_395".equals(idPart)) {
            displayText = "Grid Columns 4*395 DPI";
            sliderValueToSet = 0;
        } else if ("app_widget_layout_5_395".equals(idPart)) {
            displayText = "Grid Columns 5*395 DPI";
            sliderValueToSet = 1;
        } else if ("app_widget_layout_2".equals(idPart)) {
            displayText = "Grid Columns 5*411 DPI";
            sliderValueToSet = 3;
        } else if ("app_widget_layout_4_428".equals(idPart)) {
            displayText = "Grid Columns 4*428 DPI";
            sliderValueToSet = 4;
        } else if ("app_widget_layout_5_428".equals(idPart)) {
            displayText = "Grid Columns 5*428 DPI";
            sliderValueToSet = 5;
        } else if ("app_widget_layout_4_448".equals(idPart)) {
            displayText = "Grid Columns 4*448 DPI";
            sliderValueToSet = 6;
        } else if ("app_widget_layout_5_448".equals(idPart)) {
            displayText = "Grid Columns 5*448 DPI";
            sliderValueToSet = 7;
        } else if ("app_widget_layout_4_485".equals(idPart)) {
            displayText = "Grid Columns 4*485 DPI";
            sliderValueToSet = 8;
        } else if ("app_widget_layout_5_485".equals(idPart)) {
            displayText = "Grid Columns 5*485 DPI";
            sliderValueToSet = 9;
        } else if ("app_widget_layout_3".equals(idPart)) {
            displayText = "Grid Columns 6";
            sliderValueToSet = 10;
        } else {
            displayText = "Grid Columns 4*411 DPI";
            sliderValueToSet = 2;
        }

        layoutSlider.setValue(sliderValueToSet);
        // The suffix comes from the switch's current state, not from the name passed in.
        if (animationSwitch.isChecked()) {
            displayText += " (Anim)";
        }
        layoutIndexText.setText(displayText);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ICON_PICKER_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            String resourceName = null;

            // 1. Пытаемся достать из Intent.ShortcutIconResource
            Intent.ShortcutIconResource iconRes = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
            // A resource name of the form "package:type/name" keeps only the part after the last
            // slash, so "pkg:drawable/ic_star" gives "ic_star".
            if (iconRes != null && iconRes.resourceName != null) {
                String fullPath = iconRes.resourceName;
                resourceName = fullPath.substring(fullPath.lastIndexOf("/") + 1);
            }

            // 2. Если ShortcutIconResource был NULL, ищем имя в кастомном экстре
            if (resourceName == null) {
                resourceName = data.getStringExtra("icon_resource_name");
            }

            // 3. Пытаемся достать из URI (если это обычный выбор ресурса)
            if (resourceName == null && data.getData() != null) {
                // For a data URI, the last path segment is used. A string with no slash leaves the
                // name null, and the failure toast is shown.
                String dataStr = data.getDataString();
                if (dataStr != null && dataStr.contains("/")) {
                    resourceName = dataStr.substring(dataStr.lastIndexOf("/") + 1);
                }
            }

            if (resourceName != null) {
                // ОЧИСТКА: Убираем %20 (пробелы URL), пробелы заменяем на _, переводим в нижний регистр
                String cleanName = resourceName.replace("%20", "_")
                        .replace(" ", "_")
                        .toLowerCase();

                // Only the text after the last dot is removed, so "a.b.png" becomes "a.b".
                if (cleanName.contains(".")) {
                    cleanName = cleanName.substring(0, cleanName.lastIndexOf("."));
                }

                // Сохраняем результат
                prefs.edit()
                        .putString("manual_drawable_name_" + appWidgetId, cleanName)
                        .remove("manual_icon_path_" + appWidgetId)
                        .apply();

                Toast.makeText(this, "Выбрано: " + cleanName, Toast.LENGTH_SHORT).show();
                // The widget is redrawn right away, without waiting for the main save.
                CustomIconAppWidget.refreshWidget(this, AppWidgetManager.getInstance(this), appWidgetId);
            } else {
                Toast.makeText(this, "Не удалось получить имя иконки", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Handles theme taps. It writes to the outer activity's themeId and adapter, so it depends on
     * both being set before any tap.
     */
    private class ThemeSelectionListener implements OptionSelectionListener {
        private final List<OptionItem> themeItems;

        public ThemeSelectionListener(final List<OptionItem> themeItems) {
            this.themeItems = themeItems;
        }

        @Override
        public void onBackgroundSelected(OptionItem item) {
            // indexOf returns -1 for an item not in the list, and the save routine's themeId >= 0
            // check then leaves the stored theme unchanged.
            themeId = themeItems.indexOf(item);
            themeAdapter.setSelectedTheme(themeId);
            themeAdapter.notifyDataSetChanged();
            if (selectedAppInfo != null) AppWidgetConfigurationActivity.this.saveButton.setEnabled(true);
        }
    }

    /**
     * Reacts only to user drags, so setValue calls from applyLayoutName do not overwrite
     * selectedLayoutName.
     */
    private class SliderListener implements Slider.OnChangeListener {
        @Override
        public void onValueChange(Slider slider, float value, boolean fromUser) {
            if (fromUser) updateLayoutPreview();
        }
    }

    /**
     * Handles clicks by checking the view id. Each handled id returns at the end of its branch,
     * and ids not matched here do nothing.
     */
    private class ViewIdClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();

            // --- ЛОГИКА ПЕРЕКЛЮЧЕНИЯ РАЗМЕРОВ (Хлопушка) ---
            if (viewId == R.id.btn_switch_layout) {
                String nextLayout = "small";
                String sizeTitle = "Маленький (Small)";
                if (selectedLayoutName != null) {
                    // Логика переключения: Small -> Medium -> Big -> Small, Extra -> Medium
                    if (selectedLayoutName.contains("big")) {
                        nextLayout = "small";
                        sizeTitle = "Маленький (Small)";
                    } else if (selectedLayoutName.contains("medium")) {
                        nextLayout = "big";
                        sizeTitle = "Большой (Big)";
                    } else if (selectedLayoutName.contains("extra")) {
                        nextLayout = "medium";
                        sizeTitle = "Средний (Medium)";
                    } else { // Иначе (small)
                        nextLayout = "medium";
                        sizeTitle = "Средний (Medium)";
                    }
                }

                layoutSwitchButton.animate().rotationBy(180f).setDuration(300).start();
                Toast.makeText(AppWidgetConfigurationActivity.this, "Смена на: " + sizeTitle, Toast.LENGTH_SHORT).show();
                // Сохраняем размер и обновляем виджет
                getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", MODE_PRIVATE).edit()
                        .putString("widget_layout_name_" + appWidgetId, nextLayout)
                        .apply();

                CustomIconAppWidget.refreshWidget(AppWidgetConfigurationActivity.this,
                        AppWidgetManager.getInstance(AppWidgetConfigurationActivity.this),
                        appWidgetId);
                return;
            }

            // --- ОСТАЛЬНЫЕ КНОПКИ ---
            if (viewId == R.id.header_app_selection) {
                toggleSection(appSelectionContent, appSelectionIcon);
                return;
            }
            if (viewId == R.id.header_layout_size) {
                toggleSection(layoutSizeContent, layoutSizeIcon);
                return;
            }
            if (viewId == R.id.header_support) {
                toggleSection(supportContent, supportIcon);
                return;
            }

            // The web link branches catch any failure to start a viewer and show a toast instead
            // of crashing.
            if (viewId == R.id.btn_open_telegram_size) {
                try {
                    Intent tgIntent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://news.example/posts/166"));
                    startActivity(tgIntent);
                } catch (Exception e) {
                    Toast.makeText(AppWidgetConfigurationActivity.this, "Ошибка открытия", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            if (viewId == R.id.btn_open_telegram_actyvity) {
                try {
                    Intent tgIntent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://news.example/"));
                    startActivity(tgIntent);
                } catch (Exception e) {
                    Toast.makeText(AppWidgetConfigurationActivity.this, "Ошибка открытия", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            if (viewId == R.id.btn_open_request_tab) {
                try {
                    Intent tgIntent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://requests.example/2"));
                    startActivity(tgIntent);
                } catch (Exception e) {
                    Toast.makeText(AppWidgetConfigurationActivity.this, "Ошибка открытия", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            // Sends the user to the home screen. FLAG_ACTIVITY_NEW_TASK is set because the start
            // goes through a plain Context reference.
            if (viewId == R.id.btn_widget_1) {
                Context context = AppWidgetConfigurationActivity.this;
                Intent homeScreenIntent = new Intent(Intent.ACTION_MAIN);
                homeScreenIntent.addCategory(Intent.CATEGORY_HOME);
                homeScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(homeScreenIntent);
                } catch (Exception e) {
                    Toast.makeText(context, "Не удалось открыть список виджетов", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            if (viewId == R.id.btn_widget_2) {
                Context context = AppWidgetConfigurationActivity.this;
                Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
                launcherIntent.addCategory(Intent.CATEGORY_HOME);
                launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(launcherIntent);
                return;
            }

            // Save is the only branch here that finishes the activity with a result.
            if (viewId == R.id.save_widget_button) {
                saveApplicationAndLayoutAndShape();
                return;
            }
        }
    }

    /**
     * Reacts only to the animation switch and rebuilds the preview so the name and label gain or
     * lose the "_anim" part.
     */
    private class SwitchCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(android.widget.CompoundButton buttonView, final boolean isChecked) {

            if (buttonView.getId() == R.id.enable_animation_checkbox) {
                updateLayoutPreview();
            }
        }
    }


    /**
     * Both callbacks return false, which by the SearchView contract leaves the widget's default
     * handling in place after filtering.
     */
    private class SearchQueryListener implements androidx.appcompat.widget.SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextSubmit(String query) {
            if (appListAdapter != null) appListAdapter.filterAndSort(query);
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            if (appListAdapter != null) appListAdapter.filterAndSort(newText);
            return false;
        }
    }

    /**
     * Orders apps by label, ignoring case. The labels are loaded from PackageManager on every
     * comparison, and a null label sorts after any non-null one.
     */
    private static class LabelComparator implements Comparator<ApplicationInfo> {
        private final PackageManager pm;

        public LabelComparator(final PackageManager pm) {
            this.pm = pm;
        }

        @Override
        public int compare(ApplicationInfo app1, ApplicationInfo app2) {
            CharSequence name1 = app1.loadLabel(pm);
            CharSequence name2 = app2.loadLabel(pm);
            if (name1 == null) return 1;
            if (name2 == null) return -1;
            return name1.toString().compareToIgnoreCase(name2.toString());
        }
    }

    /**
     * Puts the selected package first and orders the rest like LabelComparator. It reads
     * selectedPackageName at comparison time, so a new selection needs a new sort to take effect.
     */
    private class AppComparator implements Comparator<ApplicationInfo> {
        @Override
        public int compare(ApplicationInfo app1, ApplicationInfo app2) {
            final boolean app1IsSelected = app1.packageName.equals(selectedPackageName);
            final boolean app2IsSelected = app2.packageName.equals(selectedPackageName);

            // If only app2 is selected, this returns 1, so app2 comes first. If both are
            // unselected, the labels decide.
            if (app1IsSelected != app2IsSelected) return app1IsSelected ? -1 : 1;

            CharSequence name1 = app1.loadLabel(getPackageManager());
            CharSequence name2 = app2.loadLabel(getPackageManager());
            if (name1 == null) return 1;
            if (name2 == null) return -1;
            return name1.toString().compareToIgnoreCase(name2.toString());
        }
    }

    /**
     * Writes every setting for this widget, redraws it, or every widget of this provider when
     * "apply to all" is ticked, and then returns RESULT_OK with the widget id. Each preference
     * group uses its own apply call.
     */
    private void saveApplicationAndLayoutAndShape() {
        final Context context = AppWidgetConfigurationActivity.this;
        SharedPreferences prefs = getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", MODE_PRIVATE);

        String actualLayoutToSave;
        boolean isAnimationOn = animationSwitch.isChecked();

        // The layout is rebuilt from the slider and switch and not taken from selectedLayoutName,
        // so it matches what the controls show even if no preview update ran.
        int sliderValue = (int) layoutSlider.getValue();
        String baseLayoutId;

        switch (sliderValue) {
            case 0:
                baseLayoutId = "app_widget_layout_4_395";
                break;
            case 1:
                baseLayoutId = "app_widget_layout_5_395";
                break;
            case 2:
                baseLayoutId = "app_widget_layout";
                break;
            case 3:
                baseLayoutId = "app_widget_layout_2";
                break;
            case 4:
                baseLayoutId = "app_widget_layout_4_428";
                break;
            case 5:
                baseLayoutId = "app_widget_layout_5_428";
                break;
            case 6:
                baseLayoutId = "app_widget_layout_4_448";
                break;
            case 7:
                baseLayoutId = "app_widget_layout_5_448";
                break;
            case 8:
                baseLayoutId = "app_widget_layout_4_485";
                break;
            case 9:
                baseLayoutId = "app_widget_layout_5_485";
                break;
            case 10:
                baseLayoutId = "app_widget_layout_3";
                break;
            default:
                baseLayoutId = "app_widget_layout";
                break;
        }

        // Example: slider 10 with animation on saves "app_widget_layout_3_anim".
        actualLayoutToSave = isAnimationOn ? (baseLayoutId + "_anim") : baseLayoutId;

        // The per-widget layout is written even when the global option is on, so the widget keeps
        // it if the global flag is cleared later.
        prefs.edit()
                .putString("widget_layout_name_" + appWidgetId, actualLayoutToSave)
                .apply();

        if (selectedPackageName != null) {
            // The package key name comes from CustomIconAppWidget, which lets this screen and
            // launchWidgetApp-style readers use the same key.
            prefs.edit().putString(CustomIconAppWidget.getPackagePrefKey(appWidgetId), selectedPackageName).apply();
        }

        if (backgroundShapeName != null) {
            prefs.edit().putString("background_shape_name_" + appWidgetId, backgroundShapeName).apply();
        }

        // A negative themeId from an unmatched theme item leaves the stored theme unchanged.
        if (themeId >= 0) {
            prefs.edit().putInt("custom_icon_theme_id_" + appWidgetId, themeId).apply();
        }

        prefs.edit()
                .putBoolean("show_app_name_" + appWidgetId, showAppNameSwitch.isChecked())
                .putBoolean("custom_icon_biometric_enabled_" + appWidgetId, biometricSwitch.isChecked())
                .apply();

        // Ticked: the layout becomes the global one, and every widget instance of this provider is
        // redrawn so each can pick it up. Unticked: only the flag is cleared, and only this widget
        // is redrawn.
        if (applyToAllCheckBox.isChecked()) {
            prefs.edit()
                    .putString("global_layout_name", actualLayoutToSave)
                    .putBoolean("global_layout_enabled", true)
                    .apply();

            final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            final ComponentName widgetComponent = new ComponentName(context, CustomIconAppWidget.class);
            // The ids come from the platform for this provider's component, so the list holds
            // widget instances of this provider and not of others.
            final int[] allAppWidgetIds = appWidgetManager.getAppWidgetIds(widgetComponent);

            for (int id : allAppWidgetIds) {
                CustomIconAppWidget.refreshWidget(context, appWidgetManager, id);
            }
        } else {
            prefs.edit().putBoolean("global_layout_enabled", false).apply();
            CustomIconAppWidget.refreshWidget(context, AppWidgetManager.getInstance(context), appWidgetId);
        }

        Toast.makeText(AppWidgetConfigurationActivity.this, "Настройки сохранены", Toast.LENGTH_SHORT).show();
        // The result has to carry the same widget id the host passed in for the host to accept the
        // configuration.
        setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
        finish();
    }
}
