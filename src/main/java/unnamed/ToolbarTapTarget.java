package unnamed;

import android.view.View;

/** The tap target on a Toolbar's navigation button (TapTargetConfig.forNavigationButton). */
public final class ToolbarTapTarget extends TapTargetConfig {
    public ToolbarTapTarget(View view, CharSequence title, CharSequence description) {
        super(view, title, description);
    }
}
