package unnamed;

import android.view.View;

/**
 * Stand-in for the dashboard library's click dispatcher of the request card's extra container
 * (earlier2_container), which this app's card layout does not have: it does nothing.
 */
public final class ViewClickListener implements View.OnClickListener {

    public ViewClickListener(Object target, byte tag) {
    }

    @Override
    public void onClick(View view) {
    }
}
