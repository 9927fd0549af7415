package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.oblavex.oneyou.themed.R;

/** Stand-in for the dashboard library's licenses dialog: the open source licenses of the libraries used. */
public final class LicensesDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.about_licenses_title)
                .setMessage(R.string.about_licenses)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
