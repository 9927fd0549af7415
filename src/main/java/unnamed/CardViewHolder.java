/*
 * Sets up a card row whose container click logs an analytics event and switches MainActivity to
 * section 3, and styles the card once at construction. The constructor finds the row's views,
 * applies flat styling when the use_flat_card boolean resource is true, prepares Analytics, and
 * tints the title icon and the progress drawable from theme attributes. onClick logs the event
 * through EventLogger and then calls selectSection on the host activity. Both steps rely on
 * HomeSectionHost.context, which must be a MainActivity for the click to work.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.oblavex.oneyou.themed.R;
import com.oblavex.oneyou.themed.activities.MainActivity;
import com.oblavex.oneyou.themed.applications.CandyBar;

public final class CardViewHolder extends RecyclerHolder implements View.OnClickListener {
    public final ProgressBar progress;
    public final LinearLayout dataContainer;
    public final ProgressBar progressBar;
    public final TextView installedApps;
    public final TextView missedApps;
    public final TextView themedApps;
    /**
     * Supplies the Context used for resources, theme colours and the activity cast in onClick.
     */
    public final HomeSectionHost adapter;

    public CardViewHolder(HomeSectionHost section, View view) {
        super(view);
        adapter = section;
        TextView title = view.findViewById(R.id.title);
        installedApps = view.findViewById(R.id.installed_apps);
        missedApps = view.findViewById(R.id.missed_apps);
        themedApps = view.findViewById(R.id.themed_apps);
        progress = view.findViewById(R.id.progress);
        LinearLayout container = view.findViewById(R.id.container);
        progressBar = view.findViewById(R.id.progressBar);
        dataContainer = view.findViewById(R.id.dataContainer);
        MaterialCardView card = view.findViewById(R.id.card);
        CandyBar.getConfig();
        Context mContext = adapter.context;
        // Flat mode swaps elevation for a stroke and turns off compat padding, so the card's
        // spacing comes only from the four card_margin dimensions read below.
        if (mContext.getResources().getBoolean(R.bool.use_flat_card)) {
            card.setStrokeWidth(mContext.getResources().getDimensionPixelSize(R.dimen.card_stroke_width));
            card.setCardElevation(0.0f);
            card.setUseCompatPadding(false);
            // The card's layout params must be ViewGroup.MarginLayoutParams, or the cast after
            // these reads throws ClassCastException.
            Resources res = mContext.getResources();
            int marginTop = res.getDimensionPixelSize(R.dimen.card_margin_top);
            res = mContext.getResources();
            int marginLeft = res.getDimensionPixelSize(R.dimen.card_margin_left);
            res = mContext.getResources();
            int marginRight = res.getDimensionPixelSize(R.dimen.card_margin_right);
            res = mContext.getResources();
            int marginBottom = res.getDimensionPixelSize(R.dimen.card_margin_bottom);
            ((ViewGroup.MarginLayoutParams) card.getLayoutParams()).setMargins(marginLeft, marginTop, marginRight, marginBottom);
        }
        // Analytics is given the context before init runs.
        Analytics.getInstance(mContext);
        Analytics.init();
        // The title's icon is tinted with the theme's primary text colour and placed on the left
        // side only, at its intrinsic size.
        int iconColor = ThemeUtils.resolveColor(android.R.attr.textColorPrimary, mContext);
        Drawable iconDrawable = DrawableUtils.tint(Icons.ic_toolbar_icon_request, iconColor, mContext);
        title.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
        iconColor = ThemeUtils.resolveColor(R.attr.colorSecondary, mContext);
        // SRC_IN keeps the drawable's alpha shape and replaces its colour with colorSecondary.
        progress.getProgressDrawable().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);

        // Only the container gets this listener, which is why onClick checks for R.id.container.
        container.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
      // Clicks from any other view id fall through and do nothing.
      if (v.getId() == R.id.container) {
          CandyBar.getConfig().getEventLogger();
          EventParams eventParams = new EventParams();
          eventParams.put("section", "home");
          eventParams.put("action", "navigate");
          eventParams.put("item", "icon_request");
          // The event is logged before navigation, and the following cast throws
          // ClassCastException unless the context is a MainActivity.
          EventLogger.logEvent("click", eventParams);
          ((MainActivity) adapter.context).selectSection(3);
          return;
      }
    }
}
