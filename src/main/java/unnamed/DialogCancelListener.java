package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogFragmentHost host;

    public DialogCancelListener(DialogFragmentHost host) {
        this.host = host;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Dialog d = host.dialog;
        // Cancel is forwarded only while the host still holds a dialog; otherwise it is ignored.
        if (d != null) {
            host.onCancel(d);
        }
    }
}
