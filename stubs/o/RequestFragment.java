package o;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavex.oneyou.themed.R;

import unnamed.IconRequestLoader;
import unnamed.RequestAdapter;

/**
 * Stand-in for the dashboard library's icon-request section (y6 section 3): a send button over the
 * request list (RequestAdapter); with no list loaded yet it starts IconRequestLoader, and y6 shows
 * the section again once it is done.
 */
public class RequestFragment extends Fragment {
    public RequestAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        if (y6.cachedRequests == null) {
            new IconRequestLoader(requireActivity()).execute();
            return layout;
        }
        adapter = new RequestAdapter(requireActivity(), y6.cachedRequests);
        Button send = new Button(inflater.getContext());
        send.setId(R.id.request_send);
        send.setText(R.string.request_send);
        send.setOnClickListener(v -> adapter.send());
        layout.addView(send);
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }
}
