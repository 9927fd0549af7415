/*
 * Launches the app behind a tapped mini folder popup entry the way a home screen tap does, then
 * has the popup save its name and close.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

/** Tag 2: a tap on an app of the mini folder popup starts that app and closes the popup. */
public final class ComponentClickListener implements View.OnClickListener {
    public final MiniFolderAdapter adapter;
    public final ComponentName component;
    public final byte tag;

    public ComponentClickListener(MiniFolderAdapter adapter, ComponentName component, byte tag) {
        this.adapter = adapter;
        this.component = component;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(component);
        // NEW_TASK lets the app start in its own task. RESET_TASK_IF_NEEDED brings an existing
        // task back to its launch state, as a launcher icon would.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Forwards the bounds the popup itself was started with, so the launched app knows where
        // on screen the launch began.
        intent.setSourceBounds(adapter.activity.getIntent().getSourceBounds());
        adapter.activity.startActivity(intent);
        adapter.activity.saveNameAndClose();
    }
}
