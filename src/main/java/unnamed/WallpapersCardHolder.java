/*
 * Binds the home screen card that links to the wallpapers section and to a store page for the
 * muzei entry. The constructor styles the card from resources, tints the title icon and registers
 * this holder as the click listener for both views. onClick then dispatches on the clicked view's
 * id using the adapter's context, which must be a MainActivity for the title click.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.oblavex.oneyou.themed.R;
import com.oblavex.oneyou.themed.activities.MainActivity;
import com.oblavex.oneyou.themed.applications.CandyBar;

public final class WallpapersCardHolder extends RecyclerHolder implements View.OnClickListener {
    public final HomeSectionHost adapter;
    public final TextView titleView;

    public WallpapersCardHolder(HomeSectionHost adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleView = itemView.findViewById(R.id.title);
        TextView muzeiView = itemView.findViewById(R.id.muzei);
        MaterialCardView card = itemView.findViewById(R.id.card);
        CandyBar.getConfig().getClass();
        Context context = adapter.context;
        // With the flat card flag set, elevation and compat padding are replaced by a stroke, and
        // margins are set explicitly from dimension resources, which requires the card's layout
        // params to be margin params.
        if (context.getResources().getBoolean(R.bool.use_flat_card)) {
            card.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.card_stroke_width));
            card.setCardElevation(0.0f);
            card.setUseCompatPadding(false);
            int top = context.getResources().getDimensionPixelSize(R.dimen.card_margin_top);
            int left = context.getResources().getDimensionPixelSize(R.dimen.card_margin_left);
            int right = context.getResources().getDimensionPixelSize(R.dimen.card_margin_right);
            int bottom = context.getResources().getDimensionPixelSize(R.dimen.card_margin_bottom);
            ((ViewGroup.MarginLayoutParams) card.getLayoutParams()).setMargins(left, top, right, bottom);
        }
        AppPreferences.getInstance(context).getClass();
        AppPreferences.refresh();
        // Only the wallpapers icon is tinted with the theme's primary text colour; the muzei icon
        // keeps its own colours.
        int tint = ThemeUtils.getAttributeColor(android.R.attr.textColorPrimary, context);
        Drawable wallpapersIcon = AnimatorListenerBase.getTintedDrawable(Icons.ic_toolbar_wallpapers, tint, context);
        Drawable muzeiIcon = AnimatorListenerBase.getDrawable(Icons.ic_home_app_muzei, context);
        titleView.setCompoundDrawablesWithIntrinsicBounds(wallpapersIcon, null, null, null);
        muzeiView.setCompoundDrawablesWithIntrinsicBounds(muzeiIcon, null, null, null);
        titleView.setOnClickListener(this);
        muzeiView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        Context context = adapter.context;
        int viewId = view.getId();
        // Section index 4 is passed as is to the activity; any id other than these two does
        // nothing.
        if (viewId == R.id.title) {
            ((MainActivity) context).selectSection(4);
            return;
        }
        if (viewId == R.id.muzei) {
            String url = "https://play.google.com/store/apps/details?id=net.nurik.roman.muzei";
            // Opens the listing through any app that handles a VIEW intent for the URL.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            context.startActivity(intent);
        }
    }
}
