/*
 * Shows a list of OptionItem rows, each inflated from the option_item layout into ShapeAdapter's
 * Holder, and highlights the row at selectedPosition. A tap moves the highlight to the tapped row,
 * redraws every row and then passes the row's item to the listener. setSelectedTheme moves the
 * highlight from outside without calling the listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavex.oneyou.themed.R;

import java.util.List;

/**
 * A horizontal list of colour themes; the selected position is highlighted and a tap tells the
 * listener.
 */
public final class ThemeAdapter extends RecyclerView.Adapter<ShapeAdapter.Holder> {
    public final List<OptionItem> items;
    public final OptionSelectionListener listener;
    /**
     * Starts at 0, so the first row is highlighted until the owner or a tap picks another.
     */
    public int selectedPosition = 0;

    public ThemeAdapter(List<OptionItem> items, OptionSelectionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void setSelectedTheme(int position) {
        selectedPosition = position;
        // Rebinds every row, so the old row loses its highlight and the new row gains it.
        notifyDataSetChanged();
    }

    @Override
    public ShapeAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShapeAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.option_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ShapeAdapter.Holder holder, int position) {
        OptionItem item = items.get(position);
        holder.bind(item.resId, item.label, position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // Reads the holder's position at tap time, not the position it was bound at.
            selectedPosition = holder.getAdapterPosition();
            notifyDataSetChanged();
            // The listener gets the item captured when the row was bound.
            listener.onBackgroundSelected(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
