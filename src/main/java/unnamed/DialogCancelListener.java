/*
 * Relays a cancel on any dialog to the host fragment's onCancel. It passes the host's current
 * dialog instead of the one received, and skips the call when the host has none.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogFragment host;

    public DialogCancelListener(DialogFragment host) {
        this.host = host;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Dialog d = host.getDialog();
        if (d != null) {
            host.onCancel(d);
        }
    }
}
