package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderPopupActivity;

/** "Done" on the popup's title ends the edit: the title loses focus (which saves it) and the keyboard hides. */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final MiniFolderPopupActivity activity;
    public final EditText title;

    public EditorActionListener(MiniFolderPopupActivity activity, EditText title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false;
        title.clearFocus();
        activity.getSystemService(InputMethodManager.class).hideSoftInputFromWindow(title.getWindowToken(), 0);
        return true;
    }
}
