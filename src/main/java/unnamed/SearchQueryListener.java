package unnamed;

import androidx.appcompat.widget.SearchView;

import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderConfigurationActivity;

/** The mini folder configuration's search field filters its app list as the user types. */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final MiniFolderConfigurationActivity activity;

    public SearchQueryListener(MiniFolderConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (activity.appListAdapter != null) activity.appListAdapter.filter(newText);
        return true;
    }
}
