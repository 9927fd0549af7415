/*
 * Handles a tap on a category row of the mini folder configuration screen, working on the
 * activity's shared category map and selection. Tag 1 deletes the category and saves; any other
 * tag selects it. Either way the activity's list is redrawn afterwards.
 */
package unnamed;

import android.view.View;

import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderConfigurationActivity;

/** A category row: tag 0 selects it (taps on apps then fill it), tag 1 deletes it. */
public final class CategoryClickListener implements View.OnClickListener {
    public final MiniFolderConfigurationActivity activity;
    public final String category;
    public final byte tag;

    public CategoryClickListener(MiniFolderConfigurationActivity activity, String category, byte tag) {
        this.activity = activity;
        this.category = category;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        if (tag == 1) {
            activity.categoryItems.remove(category);
            // Clearing the selection when the deleted category was selected keeps selectedCategory
            // from naming a key that is no longer in categoryItems.
            if (category.equals(activity.selectedCategory)) activity.selectedCategory = null;
            activity.saveCategories();
        } else {
            activity.selectedCategory = category;
        }
        activity.refreshCategoryList();
    }
}
