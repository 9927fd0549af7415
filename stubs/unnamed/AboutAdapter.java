package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavex.oneyou.themed.R;

/**
 * Stand-in for the dashboard library's about list: the links card (type 0: contributors, privacy
 * policy, terms, each shown as its flag says) and the dashboard credits card (type 1).
 */
public final class AboutAdapter extends RecyclerView.Adapter<RecyclerHolder> {
    public final AppCompatActivity context;
    public boolean showContributors, showPrivacyPolicy, showTerms;

    public AboutAdapter(AppCompatActivity context) {
        this.context = context;
        showContributors = context.getResources().getBoolean(R.bool.show_contributors_dialog);
        showPrivacyPolicy = context.getResources().getBoolean(R.bool.show_privacy_policy);
        showTerms = context.getResources().getBoolean(R.bool.show_terms_and_conditions);
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.about_card_links : R.layout.about_card_dashboard;
        return new AboutViewHolder(this, LayoutInflater.from(context).inflate(layout, parent, false), (byte) viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
    }
}
