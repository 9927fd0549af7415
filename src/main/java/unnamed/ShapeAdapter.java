/*
 * Items and the listener are held as Object and cast by mode, so mode must match both. Mode 0
 * needs ShapeItems and a ShapeSelectionListener; any other mode needs OptionItems and an
 * OptionSelectionListener. selectedPosition is the only state. setSelectedResId and a tap both
 * change it and rebind every row, so only the selected row is highlighted.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavex.oneyou.themed.R;

import java.util.List;

/**
 * A horizontal list of shapes, the selected one highlighted. Mode 1 holds OptionItems and tells an
 * OptionSelectionListener; mode 0 holds folder ShapeItems and tells a ShapeSelectionListener.
 */
public final class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.Holder> {
    public final List<?> items;
    public final Object listener;
    public final byte mode;
    /**
     * Starts at 0, so the first item shows as selected until setSelectedResId or a tap moves it.
     */
    public int selectedPosition = 0;

    public ShapeAdapter(List<?> items, Object listener, byte mode) {
        this.items = items;
        this.listener = listener;
        this.mode = mode;
    }

    private int drawableAt(int position) {
        Object item = items.get(position);
        // Mode 0 reads drawableResId and other modes read resId; an item of the other type throws
        // ClassCastException.
        return mode == 0 ? ((ShapeItem) item).drawableResId : ((OptionItem) item).resId;
    }

    /** Selects the first item showing this drawable; an unknown drawable keeps the selection. */
    public void setSelectedResId(int drawableResId) {
        for (int i = 0; i < items.size(); i++) {
            // Example: with drawables [A, B, A] and A requested, position 0 is chosen because the
            // loop returns at the first match.
            if (drawableAt(i) == drawableResId) {
                selectedPosition = i;
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.option_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Object item = items.get(position);
        holder.bind(drawableAt(position), mode == 0 ? ((ShapeItem) item).label : ((OptionItem) item).label, position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // Taking the holder's current position rather than the bound one keeps the highlight
            // on the tapped row if rows moved since binding.
            selectedPosition = holder.getAdapterPosition();
            // A full rebind clears the old highlight as well as drawing the new one.
            notifyDataSetChanged();
            if (mode == 0) ((ShapeSelectionListener) listener).onShapeSelected((ShapeItem) item);
            else ((OptionSelectionListener) listener).onBackgroundSelected((OptionItem) item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** One option: its drawable and caption, on a highlight when selected. */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView label;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.option_image);
            label = itemView.findViewById(R.id.option_label);
        }

        public void bind(int drawableResId, String text, boolean selected) {
            image.setImageResource(drawableResId);
            label.setText(text);
            // The background is set on every bind because holders are recycled; otherwise a reused
            // row would keep an old highlight.
            itemView.setBackgroundResource(selected ? R.color.option_selected : android.R.color.transparent);
        }
    }
}
