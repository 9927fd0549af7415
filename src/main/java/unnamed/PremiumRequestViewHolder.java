/*
 * Holds the views of a list row that shows premium and regular request counts. The constructor
 * finds the views and applies flat-card styling when a resource flag asks for it. It then indents
 * the content, tints the title icons and progress bars from theme attributes, and wires the click
 * listeners. Only the buy button uses this holder as its listener, and its click opens the
 * purchase flow in MainActivity.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.oblavex.oneyou.themed.R;
import com.oblavex.oneyou.themed.activities.MainActivity;
import com.oblavex.oneyou.themed.applications.CandyBar;

public final class PremiumRequestViewHolder extends RecyclerHolder implements View.OnClickListener {

    /**
     * Views that binding code fills with counts stay as fields. Titles and cards used only for
     * setup stay local to the constructor.
     */
    public final LinearLayout premiumContainer;
    public final LinearLayout premiumRequest;
    public final TextView premiumTotal;
    public final TextView premiumAvailable;
    public final TextView premiumUsed;
    public final ProgressBar premiumProgress;
    public final Button buyButton;
    public final TextView premiumContent;

    public final LinearLayout regularContainer;
    public final TextView regularTotal;
    public final TextView regularAvailable;
    public final TextView regularUsed;
    public final ProgressBar regularProgress;

    /**
     * The adapter supplies the Context for resources. onClick also casts that Context to
     * MainActivity.
     */
    public final RequestAdapter adapter;

    public PremiumRequestViewHolder(RequestAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        TextView premiumTitle = itemView.findViewById(R.id.premium_request_title);
        premiumContent = itemView.findViewById(R.id.premium_request_content);
        buyButton = itemView.findViewById(R.id.buy);
        premiumContainer = itemView.findViewById(R.id.premium_request_container);
        premiumRequest = itemView.findViewById(R.id.premium_request);
        premiumTotal = itemView.findViewById(R.id.premium_request_total);
        premiumAvailable = itemView.findViewById(R.id.premium_request_available);
        premiumUsed = itemView.findViewById(R.id.premium_request_used);
        premiumProgress = itemView.findViewById(R.id.premium_request_progress);

        // The card is optional in the layout and gets its own listener, with code 5, only when
        // present.
        MaterialCardView container2 = itemView.findViewById(R.id.earlier2_container);

        TextView regularTitle = itemView.findViewById(R.id.regular_request_title);
        TextView regularContent = itemView.findViewById(R.id.regular_request_content);
        regularContainer = itemView.findViewById(R.id.regular_request_container);
        LinearLayout regularRequest = itemView.findViewById(R.id.regular_request);
        regularTotal = itemView.findViewById(R.id.regular_request_total);
        regularAvailable = itemView.findViewById(R.id.regular_request_available);
        regularUsed = itemView.findViewById(R.id.regular_request_used);
        regularProgress = itemView.findViewById(R.id.regular_request_progress);

        MaterialCardView card = itemView.findViewById(R.id.card);

        // The dereference fails fast with NullPointerException if no config is available.
        CandyBar.getConfig().getClass();
        Context context = adapter.context;

        // Flat cards get a stroke, no elevation and no compat padding. Explicit margins from
        // dimens then replace the spacing that the shadow padding gave.
        if (context.getResources().getBoolean(R.bool.use_flat_card) && card != null) {
            card.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.card_stroke_width));
            card.setCardElevation(0);
            card.setUseCompatPadding(false);

            int marginTop = context.getResources().getDimensionPixelSize(R.dimen.card_margin_top);
            int marginLeft = context.getResources().getDimensionPixelSize(R.dimen.card_margin_left);
            int marginRight = context.getResources().getDimensionPixelSize(R.dimen.card_margin_right);
            int marginBottom = context.getResources().getDimensionPixelSize(R.dimen.card_margin_bottom);
            // The cast assumes the card's parent uses MarginLayoutParams. Any other parent type
            // throws ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) card.getLayoutParams();

            layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        }

        AppConfig.getInstance(context).getClass();
        AppConfig.init();

        // The card may be absent, so it gets its listener only when present.
        if (container2 != null) {
            container2.setOnClickListener(new ViewClickListener(this, (byte) 5));
        }
        int margin = context.getResources().getDimensionPixelSize(R.dimen.content_margin);
        // Padding is the content margin plus the small icon size. With 16 px and 24 px, for
        // example, the content starts 40 px in, past the title's leading icon. The request rows
        // get that padding on both sides, and the content text on the left only.
        int padding = margin + context.getResources().getDimensionPixelSize(R.dimen.icon_size_small);

        premiumContent.setPadding(padding, 0, 0, 0);
        premiumRequest.setPadding(padding, 0, padding, 0);
        regularContent.setPadding(padding, 0, 0, 0);
        regularRequest.setPadding(padding, 0, padding, 0);

        int iconColorPrimary = ThemeUtils.resolveAttrColor(android.R.attr.textColorPrimary, context);
        int premiumIcon = Icons.ic_toolbar_premium_request;
        // Both title icons are tinted with the theme's primary text color and placed at the start
        // of each title.
        Drawable premiumRequestIcon = DrawableUtils.getTintedDrawable(premiumIcon, iconColorPrimary, context);
        premiumTitle.setCompoundDrawablesWithIntrinsicBounds(premiumRequestIcon, null, null, null);

        int requestIcon = Icons.ic_toolbar_icon_request;
        Drawable regularRequestIcon = DrawableUtils.getTintedDrawable(requestIcon, iconColorPrimary, context);
        regularTitle.setCompoundDrawablesWithIntrinsicBounds(regularRequestIcon, null, null, null);

        int primaryColor = ThemeUtils.resolveAttrColor(R.attr.colorPrimary, context);
        int secondaryColor = ThemeUtils.resolveAttrColor(R.attr.colorSecondary, context);

        // toStateList applies one color to every button state.
        buyButton.setTextColor(ThemeUtils.toStateList(primaryColor));

        // SRC_IN keeps each progress drawable's shape and alpha but replaces its color with the
        // secondary color.
        premiumProgress.getProgressDrawable().setColorFilter(secondaryColor, PorterDuff.Mode.SRC_IN);
        regularProgress.getProgressDrawable().setColorFilter(secondaryColor, PorterDuff.Mode.SRC_IN);

        // The earlier2 card uses its own listener, so onClick only ever sees this button.
        buyButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // The id check guards against other views that might share this listener.
        if (v.getId() == R.id.buy) {
            ((MainActivity) adapter.context).openPurchase();
        }
    }
}
