/*
 * Looks up views through the delegate ViewSource while it is active, and otherwise in the host's
 * dialog, returning null when there is no dialog. It reports itself active when the delegate is
 * active or the host's finished flag is set.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class HostViewFinder extends ViewFinder {
    public final DialogFragmentHost host;
    public final ViewSource delegate;
    public HostViewFinder(DialogFragmentHost dialogFragmentHost, ViewSource viewSource) {
        this.host = dialogFragmentHost;
        this.delegate = viewSource;
    }

    @Override
    public final View findViewById(int id) {
        ViewSource viewSource = this.delegate;
        if (viewSource.isActive()) {
            return viewSource.findViewById(id);
        }
        Dialog dialog = this.host.dialog;
        return dialog != null ? dialog.findViewById(id) : null;
    }

    @Override
    public final boolean isActive() {
        return this.delegate.isActive() || this.host.finished;
    }
}
