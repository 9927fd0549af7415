package unnamed;

import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderPopupActivity;

/** Tag 18: the end of the popup's exit animation saves its name and closes it. */
public final class DismissAction implements Runnable {
    public final MiniFolderPopupActivity activity;
    public final byte tag;

    public DismissAction(MiniFolderPopupActivity activity, byte tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void run() {
        activity.saveNameAndClose();
    }
}
