/*
 * Adds a category typed into the new category dialog to the configuration screen's map, then saves
 * the categories and redraws the list.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputEditText;
import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderConfigurationActivity;

import java.util.ArrayList;

/** "+ Create" of the new category dialog: adds a new, non-empty name and saves the categories. */
public final class CreateCategoryListener implements DialogInterface.OnClickListener {
    public final MiniFolderConfigurationActivity activity;
    public final TextInputEditText input;

    public CreateCategoryListener(MiniFolderConfigurationActivity activity, TextInputEditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null text counts as empty. Trimming rejects "  " and stores " Work " as "Work".
        String name = input.getText() == null ? "" : input.getText().toString().trim();
        // Empty names and existing keys return before any save, so an existing category's apps are
        // never replaced by an empty list.
        if (name.isEmpty() || activity.categoryItems.containsKey(name)) return;
        activity.categoryItems.put(name, new ArrayList<>());
        activity.saveCategories();
        activity.refreshCategoryList();
    }
}
