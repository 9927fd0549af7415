package unnamed;

import android.view.View;

/** A theme row of the theme chooser: the same radio row. */
public final class ListEntryHolder extends DialogItemHolder {

    public ListEntryHolder(View view) {
        super(view);
    }
}
