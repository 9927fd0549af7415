package unnamed;

import android.content.Context;

/** Stand-in for the dashboard library's home list: see HomeSectionHost, the same class. */
public final class HomeSectionAdapter extends HomeSectionHost {

    public HomeSectionAdapter(Context context) {
        super(context);
    }
}
