/*
 * A RecyclerHolder for a given view that adds no members.
 */
package unnamed;

import android.view.View;

public final class ViewContainerHolder extends RecyclerHolder {
    public ViewContainerHolder(View view) {
        super(view);
    }
}
