/*
 * Binds and handles clicks for three kinds of card: a home-section card that opens the developer's
 * store page, a dashboard card with repository, licenses, contributors and translators buttons,
 * and a card of contributors, privacy policy and terms rows. The HomeSectionAdapter constructor
 * fixes type at 2. The AboutAdapter constructor stores the given type, binding the dashboard views
 * for 1 and the rows for any other value. onClick branches on that type (0 rows, 1 dashboard,
 * otherwise home) and casts parent back to the matching adapter for its context. Clicks that open
 * something log an analytics event first.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.oblavex.oneyou.themed.R;
import com.oblavex.oneyou.themed.applications.CandyBar;

public final class AboutViewHolder extends RecyclerHolder implements View.OnClickListener {

    /**
     * Set at construction and read again in onClick, so it must agree with the adapter class held
     * in parent: 0 and 1 expect an AboutAdapter there, and any other value a HomeSectionAdapter.
     */
    public final byte type;
    /**
     * Kept as the general adapter type. Callers cast it to AboutAdapter or HomeSectionAdapter to
     * read its context and, for the rows card, its visibility flags.
     */
    public final RecyclerView.Adapter parent;

    /**
     * Binds the home-section card: optional flat styling, a tinted icon before the title, and one
     * click listener on the whole container.
     */
    public AboutViewHolder(HomeSectionAdapter parent, View itemView) {
        super(itemView);
        // Fixed at 2 so onClick takes its default branch, which casts parent to
        // HomeSectionAdapter.
        type = 2;
        LinearLayout container = itemView.findViewById(R.id.container);
        TextView title = itemView.findViewById(R.id.title);
        MaterialCardView card = itemView.findViewById(R.id.card);
        CandyBar.getConfig();
        Context context = parent.context;
        // With flat cards enabled, elevation and compat padding are dropped and replaced by a
        // stroke and explicit margins from dimension resources.
        if (context.getResources().getBoolean(R.bool.use_flat_card)) {
            card.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.card_stroke_width));
            card.setCardElevation(0.0f);
            card.setUseCompatPadding(false);
            int mt = context.getResources().getDimensionPixelSize(R.dimen.card_margin_top);
            int ml = context.getResources().getDimensionPixelSize(R.dimen.card_margin_left);
            int mr = context.getResources().getDimensionPixelSize(R.dimen.card_margin_right);
            int mb = context.getResources().getDimensionPixelSize(R.dimen.card_margin_bottom);
            // The card's parent layout supplies margin layout params.
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) card.getLayoutParams();
            // setMargins takes left, top, right, bottom, so the values read above in top, left,
            // right, bottom order are reordered here.
            params.setMargins(ml, mt, mr, mb);
        }

        this.parent = parent;

        Analytics.getInstance(context);
        Analytics.init();

        // The theme's primary text color tints the icon so it matches the title text.
        int textColor = ThemeUtils.resolveColor(android.R.attr.textColorPrimary, context);
        // Only the left slot gets a drawable; the other three are cleared.
        title.setCompoundDrawablesWithIntrinsicBounds(
                DrawableUtils.getTintedDrawable(Icons.ic_google_play_more_apps, textColor, context),
                null,
                null,
                null
        );
        // onClick's default branch acts only when the clicked view's id is R.id.container, which
        // is this view.
        container.setOnClickListener(this);
    }

    /**
     * Binds a card for AboutAdapter. Type 1 wires the dashboard views, and every other value falls
     * through to the rows layout.
     */
    public AboutViewHolder(AboutAdapter parent, View itemView, byte type) {
        super(itemView);
        this.type = type;
        this.parent = parent;
        switch (this.type) {
            case 1: {
                ImageView github = itemView.findViewById(R.id.about_dashboard_github);
                TextView title = itemView.findViewById(R.id.about_dashboard_title);
                TextView licenses = itemView.findViewById(R.id.about_dashboard_licenses);
                TextView contributors = itemView.findViewById(R.id.about_dashboard_contributors);
                TextView translator = itemView.findViewById(R.id.about_dashboard_translator);
                MaterialCardView card = itemView.findViewById(R.id.card);
                CandyBar.getConfig();
                Context context = parent.context;
                // The card view may be absent from this layout; without it the flat styling is
                // skipped.
                if (context.getResources().getBoolean(R.bool.use_flat_card) && card != null) {
                    card.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.card_stroke_width));
                    card.setCardElevation(0.0f);
                    card.setUseCompatPadding(false);
                    int mt = context.getResources().getDimensionPixelSize(R.dimen.card_margin_top);
                    int ml = context.getResources().getDimensionPixelSize(R.dimen.card_margin_left);
                    int mr = context.getResources().getDimensionPixelSize(R.dimen.card_margin_right);
                    int mb = context.getResources().getDimensionPixelSize(R.dimen.card_margin_bottom);
                    ViewGroup.MarginLayoutParams params =
                            (ViewGroup.MarginLayoutParams) card.getLayoutParams();
                    params.setMargins(ml, mt, mr, mb);
                }

                Analytics.getInstance(context);
                Analytics.init();

                int textColor = ThemeUtils.resolveColor(android.R.attr.textColorPrimary, context);
                title.setCompoundDrawablesWithIntrinsicBounds(
                        DrawableUtils.getTintedDrawable(Icons.ic_toolbar_dashboard, textColor, context),
                        null,
                        null,
                        null
                );
                // Appends a fixed version suffix to whatever text the layout gives the title.
                title.append(" v3.23.0");

                CandyBar.getConfig();
                int iconColor = ThemeUtils.resolveColor(android.R.attr.textColorPrimary, context);
                github.setImageDrawable(DrawableUtils.getTintedDrawable(Icons.ic_toolbar_github, iconColor, context));
                // All four buttons share this listener, and onClick tells them apart by view id.
                github.setOnClickListener(this);
                licenses.setOnClickListener(this);
                contributors.setOnClickListener(this);
                translator.setOnClickListener(this);
                break;
            }
            default: {
                LinearLayout contributorsContainer = itemView.findViewById(R.id.contributors);
                TextView contributorsTitle = itemView.findViewById(R.id.contributors_title);
                LinearLayout privacyPolicyContainer = itemView.findViewById(R.id.privacy_policy);
                TextView privacyPolicyTitle = itemView.findViewById(R.id.privacy_policy_title);
                LinearLayout termsContainer = itemView.findViewById(R.id.terms);
                TextView termsTitle = itemView.findViewById(R.id.terms_title);
                MaterialCardView c = itemView.findViewById(R.id.card);
                CandyBar.getConfig();
                Context context2 = parent.context;
                if (context2.getResources().getBoolean(R.bool.use_flat_card) && c != null) {
                    c.setStrokeWidth(context2.getResources().getDimensionPixelSize(R.dimen.card_stroke_width));
                    c.setCardElevation(0.0f);
                    c.setUseCompatPadding(false);
                    int mt = context2.getResources().getDimensionPixelSize(R.dimen.card_margin_top);
                    int ml = context2.getResources().getDimensionPixelSize(R.dimen.card_margin_left);
                    int mr = context2.getResources().getDimensionPixelSize(R.dimen.card_margin_right);
                    int mb = context2.getResources().getDimensionPixelSize(R.dimen.card_margin_bottom);
                    ViewGroup.MarginLayoutParams params =
                            (ViewGroup.MarginLayoutParams) c.getLayoutParams();
                    params.setMargins(ml, mt, mr, mb);
                }

                Analytics.getInstance(context2);
                Analytics.init();

                // Rows whose adapter flag is false are set to GONE, so they take no space in the
                // card.
                if (!((AboutAdapter) parent).showContributors) contributorsContainer.setVisibility(View.GONE);
                if (!((AboutAdapter) parent).showPrivacyPolicy) privacyPolicyContainer.setVisibility(View.GONE);
                if (!((AboutAdapter) parent).showTerms) termsContainer.setVisibility(View.GONE);

                // One theme color tints all three row icons; privacy policy and terms share the
                // link icon.
                int color = ThemeUtils.resolveColor(android.R.attr.textColorPrimary, context2);
                contributorsTitle.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getTintedDrawable(Icons.ic_toolbar_people, color, context2), null, null, null);
                contributorsTitle.setText(context2.getResources().getString(R.string.about_contributors_title));
                privacyPolicyTitle.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getTintedDrawable(Icons.ic_toolbar_link, color, context2), null, null, null);
                privacyPolicyTitle.setText(context2.getResources().getString(R.string.about_privacy_policy_title));
                termsTitle.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getTintedDrawable(Icons.ic_toolbar_link, color, context2), null, null, null);
                termsTitle.setText(context2.getResources().getString(R.string.about_terms_and_conditions_title));

                // Listeners go on the title views, not their containers, so onClick compares
                // against the title ids.
                contributorsTitle.setOnClickListener(this);
                privacyPolicyTitle.setOnClickListener(this);
                termsTitle.setOnClickListener(this);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The stored type, not the clicked view, picks the branch; within it the view id picks the
        // action.
        switch (type) {
            // Each row logs section about, action open_dialog and an item name. Contributors then
            // shows a dialog, while the other two start a view intent.
            case 0: {
                AppCompatActivity ctx = ((AboutAdapter) parent).context;
                if (id == R.id.contributors_title) {
                    ComponentHelper helper = CandyBar.getConfig().getComponentHelper();
                    EventParams params = new EventParams();
                    params.put("section", "about");
                    params.put("action", "open_dialog");
                    params.put("item", "contributors");
                    helper.logAnalyticsEvent("click", params);

                    // The contributors dialog goes through DialogLauncher with 0 here, while the
                    // dashboard passes 1 for contributors and 2 for translators.
                    DialogLauncher.showDialog(ctx.getSupportFragmentManager(), 0);
                } else if (id == R.id.privacy_policy_title) {
                    ComponentHelper helper = CandyBar.getConfig().getComponentHelper();
                    EventParams params = new EventParams();
                    params.put("section", "about");
                    params.put("action", "open_dialog");
                    params.put("item", "privacy_policy");
                    helper.logAnalyticsEvent("click", params);
                    // The privacy policy opens as a link in another app, using the URL from string
                    // resources.
                    Intent intent = new Intent(Intent.ACTION_VIEW, 
                        Uri.parse(ctx.getResources().getString(R.string.privacy_policy_link)));
                    intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    // With no app to open the link, the failure is logged, as for the repository
                    // button.
                    try {
                        ctx.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e("AboutViewHolder", Log.getStackTraceString(e));
                    }
                } else if (id == R.id.terms_title) {
                    // Same flow as the privacy policy, with the terms URL and item name.
                    ComponentHelper helper = CandyBar.getConfig().getComponentHelper();
                    EventParams params = new EventParams();
                    params.put("section", "about");
                    params.put("action", "open_dialog");
                    params.put("item", "terms_and_conditions");
                    helper.logAnalyticsEvent("click", params);
                    Intent intent = new Intent(Intent.ACTION_VIEW, 
                        Uri.parse(ctx.getResources().getString(R.string.terms_and_conditions_link)));
                    intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    try {
                        ctx.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e("AboutViewHolder", Log.getStackTraceString(e));
                    }
                }
                break;
            }
            // Dashboard clicks: licenses builds its dialog directly, contributors and translators
            // go through DialogLauncher, and the repository button opens a link.
            case 1: {
                AppCompatActivity ctx2 = ((AboutAdapter) parent).context;
                if (id == R.id.about_dashboard_licenses) {
                    ComponentHelper helper = CandyBar.getConfig().getComponentHelper();
                    EventParams params = new EventParams();
                    params.put("section", "about");
                    params.put("action", "open_dialog");
                    params.put("item", "licenses");
                    helper.logAnalyticsEvent("click", params);
                    FragmentManager fm = ctx2.getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    // Any licenses dialog already attached under this tag is removed in the same
                    // transaction, so repeated taps leave only one.
                    Fragment prev = fm.findFragmentByTag("candybar.dialog.licenses");
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    // If showing throws either exception, the click ends without a dialog and
                    // nothing is logged.
                    try {
                        LicensesDialog dialog = new LicensesDialog();
                        dialog.show(ft, "candybar.dialog.licenses");
                    } catch (IllegalArgumentException | IllegalStateException e) {
                    }
                } else if (id == R.id.about_dashboard_contributors) {
                    ComponentHelper helper = CandyBar.getConfig().getComponentHelper();
                    EventParams params = new EventParams();
                    params.put("section", "about");
                    params.put("action", "open_dialog");
                    params.put("item", "contributors");
                    helper.logAnalyticsEvent("click", params);
                    DialogLauncher.showDialog(ctx2.getSupportFragmentManager(), 1);
                } else if (id == R.id.about_dashboard_translator) {
                    ComponentHelper helper = CandyBar.getConfig().getComponentHelper();
                    EventParams params = new EventParams();
                    params.put("section", "about");
                    params.put("action", "open_dialog");
                    params.put("item", "translators");
                    helper.logAnalyticsEvent("click", params);
                    DialogLauncher.showDialog(ctx2.getSupportFragmentManager(), 2);
                } else {
                    // Any id other than the repository button leaves intent null. The catch below
                    // lists NullPointerException as well as ActivityNotFoundException, so either
                    // failure is only logged.
                    Intent intent = null;
                    if (id == R.id.about_dashboard_github) {
                        ComponentHelper helper = CandyBar.getConfig().getComponentHelper();
                        EventParams params = new EventParams();
                        params.put("section", "about");
                        params.put("action", "open_dialog");
                        params.put("item", "github");
                        helper.logAnalyticsEvent("click", params);
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ctx2.getResources().getString(R.string.about_dashboard_github_url)));
                    }

                    try {
                        ctx2.startActivity(intent);
                    } catch (NullPointerException | ActivityNotFoundException e) {
                        Log.e("AboutViewHolder", Log.getStackTraceString(e));
                    }
                }
                break;
            }
            default: {
                // Here parent is cast to HomeSectionAdapter, matching the constructor that sets
                // type 2.
                Context ctx3 = ((HomeSectionAdapter) parent).context;
                // Logged under section home, unlike the about-screen clicks.
                if (id == R.id.container) {
                    ComponentHelper helper = CandyBar.getConfig().getComponentHelper();
                    EventParams params = new EventParams();
                    params.put("section", "home");
                    params.put("action", "open_dialog");
                    params.put("item", "other_apps");
                    helper.logAnalyticsEvent("click", params);
                    CandyBar.getConfig();
                    // The developer's store page URL comes from string resources.
                    String url = ctx3.getResources().getString(R.string.google_play_dev);
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent2.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    ctx3.startActivity(intent2);
                }
                break;
            }
        }
    }
}
