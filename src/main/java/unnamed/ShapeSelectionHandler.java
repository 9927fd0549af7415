/*
 * Handles callbacks from the folder widget configuration screen by writing choices into the
 * activity's fields. Picking a background or folder shape stores the drawable's resource entry
 * name. A count change relabels the save button and enables or disables it. An app item opens a
 * dialog for that app's own icon shape and theme, whose buttons and lists get listeners built with
 * the same item and activity.
 */
package unnamed;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavex.oneyou.themed.R;
import com.oblavex.oneyou.themed.widget.FolderWidgetConfigurationActivity;

import java.util.ArrayList;

public final class ShapeSelectionHandler implements AppListCallback, OptionSelectionListener, ShapeSelectionListener, SelectionListener {
    public final FolderWidgetConfigurationActivity activity;

    @Override
    public void onBackgroundSelected(OptionItem item) {
        // Stores the resource entry name rather than the numeric id; a drawable named shape_round
        // is stored as shape_round.
        activity.iconShapeKey = activity.getResources().getResourceEntryName(item.resId);
    }

    public ShapeSelectionHandler(FolderWidgetConfigurationActivity activity) {
        this.activity = activity;
    }

    // Диалог настройки иконки отдельного приложения
    @Override
    public void showIconDialog(AppItem entry) {
        Dialog dialog = new Dialog(activity);

        dialog.setContentView(R.layout.dialog_item_config);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        TextView appTitle = dialog.findViewById(R.id.dialog_app_title);
        RecyclerView shapeRecycler = dialog.findViewById(R.id.dialog_shape_recycler);
        RecyclerView themeRecycler = dialog.findViewById(R.id.dialog_theme_recycler);
        Button btnApplyConfig = dialog.findViewById(R.id.btn_apply_config);
        Button btnSelectIcon = dialog.findViewById(R.id.btn_select_icon);
        ImageButton btnResetIcon = dialog.findViewById(R.id.btn_reset_icon);

        btnSelectIcon.setOnClickListener(new IconPickerClickListener(activity, entry, (byte) 0));
        btnResetIcon.setOnClickListener(new IconPickerClickListener(activity, entry, (byte) 1));

        try {
            PackageManager pm = activity.getPackageManager();
            // The package is the part of the component string before the first slash, or the whole
            // string if it has no slash. If the lookup fails, the generic title is shown.
            String pkg = entry.component.split("/")[0];
            CharSequence label = pm.getApplicationInfo(pkg, 0).loadLabel(pm);
            appTitle.setText("Edit: " + label);
        } catch (Exception e) {
            appTitle.setText("Edit Icon");
        }

        ArrayList<OptionItem> shapes = new ArrayList<>();
        // Default is added first, so position 0 is the no-shape choice ahead of the shared shape
        // options.
        shapes.add(new OptionItem("Default", ToolbarResources.theme_preview_default2));
        shapes.addAll(FolderWidgetConfigurationActivity.createIconShapeOptions());
        ShapeAdapter shapeAdapter = new ShapeAdapter(shapes, new IconSelectListener(activity, entry, (byte) 8), (byte)1);
        shapeRecycler.setLayoutManager(new LinearLayoutManager(activity, 0, false));
        shapeRecycler.setAdapter(shapeAdapter);
        if (entry.iconShape != null) {
            // A saved shape name is mapped back to a drawable id. A name with no matching drawable
            // yields 0, and then no selection is set.
            int resId = activity.getResources().getIdentifier(entry.iconShape, "drawable", activity.getPackageName());
            if (resId != 0)
                shapeAdapter.setSelectedResId(resId);
        } else
            shapeAdapter.setSelectedResId(ToolbarResources.theme_preview_default2);

        ArrayList<OptionItem> themes = new ArrayList<>();
        themes.add(new OptionItem("Default", ToolbarResources.theme_preview_default));
        themes.addAll(FolderWidgetConfigurationActivity.createThemeOptions());
        ThemeAdapter themeAdapter = new ThemeAdapter(themes, new ThemeSelectListener(activity, entry, themes));
        themeRecycler.setLayoutManager(new LinearLayoutManager(activity, 0, false));
        themeRecycler.setAdapter(themeAdapter);

        int index = entry.themeId;
        // The list position is themeId plus one because Default sits at position 0. For example,
        // themeId 2 marks position 3, while -1 or an id past the shared list marks Default.
        if (index != -1 && index < FolderWidgetConfigurationActivity.createThemeOptions().size()) {
            themeAdapter.setSelectedTheme(entry.themeId + 1);
        } else
            themeAdapter.setSelectedTheme(0);

        btnApplyConfig.setOnClickListener(new ApplyConfigListener(activity, entry, dialog, (byte) 2));
        dialog.show();
    }

    @Override
    public void onShapeSelected(ShapeItem shape) {
        activity.folderShapeKey = activity.getResources().getResourceEntryName(shape.drawableResId);
    }

    @Override
    public void onCountChanged(int count) {
        activity.saveButton.setText("APPLY (" + count + ")");
        // A count of 0 disables the button, so nothing can be applied with an empty selection. A
        // count of 3 reads APPLY (3).
        activity.saveButton.setEnabled(count > 0);
    }
}
