/*
 * The one-argument constructor sets tag 0, which selects the mini folder screen. onQueryTextChange
 * picks the adapter of the screen named by the tag and filters on every keystroke.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.widget.SearchView;

import com.oblavex.oneyou.themed.widget.FolderWidgetConfigurationActivity;
import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderConfigurationActivity;

/**
 * A configuration screen's search field filters its app list as the user types: the mini folder's,
 * or with tag 25 the folder's.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final Activity activity;
    public final byte tag;

    public SearchQueryListener(MiniFolderConfigurationActivity activity) {
        this(activity, (byte) 0);
    }

    public SearchQueryListener(Activity activity, byte tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering has
        // already happened on each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        AppListAdapter adapter = tag == 25 ? ((FolderWidgetConfigurationActivity) activity).appAdapter
                : ((MiniFolderConfigurationActivity) activity).appListAdapter;
        // With a null adapter there is no list yet, and the query is dropped rather than kept.
        if (adapter != null) adapter.filter(newText);
        return true;
    }
}
