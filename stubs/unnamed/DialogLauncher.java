package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.oblavex.oneyou.themed.R;

/** Stand-in for the dashboard library's credits dialog: kind 0 and 1 list the contributors, 2 the translators. */
public final class DialogLauncher extends DialogFragment {

    public static void showDialog(FragmentManager fm, int kind) {
        DialogLauncher dialog = new DialogLauncher();
        Bundle args = new Bundle();
        args.putInt("kind", kind);
        dialog.setArguments(args);
        dialog.show(fm, "candybar.dialog.credits");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean translators = requireArguments().getInt("kind") == 2;
        return new AlertDialog.Builder(requireActivity())
                .setTitle(translators ? R.string.about_translators_title : R.string.about_contributors_title)
                .setItems(translators ? R.array.about_translators : R.array.about_contributors, null)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
