/*
 * Keeps the icon, title and subtitle views of one e-mail chooser row, looked up once by id so the
 * row can be rebound without searching its views again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblavex.oneyou.themed.R;

/** An app row of the e-mail chooser (fragment_intent_chooser_item_list). */
public final class ChooserItemHolder {
    public final View row;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    public ChooserItemHolder(View view) {
        row = view;
        icon = view.findViewById(R.id.icon);
        title = view.findViewById(R.id.title);
        subtitle = view.findViewById(R.id.subtitle);
    }
}
