package unnamed;

import android.view.View;

/** The tap target on a Toolbar's navigation button (TapTargetConfig.forNavigationButton). */
public final class fs1 extends TapTargetConfig {
    public fs1(View view, CharSequence title, CharSequence description) {
        super(view, title, description);
    }
}
