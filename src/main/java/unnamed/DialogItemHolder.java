/*
 * Holds the radio button and label of one chooser dialog row, found once by id so the adapter can
 * rebind the row without new lookups.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.oblavex.oneyou.themed.R;

/** A radio row of a chooser dialog (fragment_inapp_dialog_item_list). */
public class DialogItemHolder {
    public final View row;
    public final CompoundButton checkBox;
    public final TextView label;

    public DialogItemHolder(View view) {
        row = view;
        checkBox = view.findViewById(R.id.radio);
        label = view.findViewById(R.id.name);
    }
}
