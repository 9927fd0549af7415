/*
 * The constructor copies the builder's settings into the inflated layout once; only onNegative is
 * read later, at click time. Afterwards only the text can change, through setContent, which
 * MainThreadAction uses while a wallpaper is applied.
 */
package unnamed;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblavex.oneyou.themed.R;

/** A dialog with a spinning progress bar, a text and a negative button, as its DialogBuilder sets them. */
public final class ProgressDialog extends Dialog {
    public final TextView content;

    public ProgressDialog(DialogBuilder builder) {
        super(builder.context);
        setContentView(R.layout.dialog_progress);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        ProgressBar progress = findViewById(R.id.progress);
        // GONE rather than INVISIBLE, so a dialog without progress leaves no empty space for the
        // bar.
        progress.setVisibility(builder.showProgress ? View.VISIBLE : View.GONE);
        if (builder.widgetColorSet) {
            progress.setIndeterminateTintList(ColorStateList.valueOf(builder.widgetColor));
        }
        content = findViewById(R.id.content);
        content.setTypeface(builder.regularTypeface);
        content.setText(builder.content);
        Button negative = findViewById(R.id.negative);
        negative.setTypeface(builder.mediumTypeface);
        negative.setText(builder.negativeText);
        if (builder.negativeColorSet) {
            negative.setTextColor(builder.negativeColor);
        }
        // The negative button always dismisses the dialog, after the builder's handler, if there
        // is one, has run with this dialog.
        negative.setOnClickListener(v -> {
            if (builder.onNegative != null) {
                builder.onNegative.onAction(this);
            }
            dismiss();
        });
    }

    public void setContent(int resId) {
        content.setText(resId);
    }
}
