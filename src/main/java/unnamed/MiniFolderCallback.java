package unnamed;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderPopupActivity;

/**
 * The popup's return from its configuration (rebuilt with the new settings) and, in fullscreen,
 * its root kept clear of the system bars.
 */
public final class MiniFolderCallback implements ActivityResultCallback<ActivityResult>, OnApplyWindowInsetsListener {
    public final MiniFolderPopupActivity activity;

    public MiniFolderCallback(MiniFolderPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        activity.recreate();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
