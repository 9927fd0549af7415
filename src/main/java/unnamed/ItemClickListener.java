package unnamed;

import android.view.View;

import java.util.List;

/** A tap on a chooser row: checks that row alone (radio modes) and tells the adapter's listener. */
public final class ItemClickListener implements View.OnClickListener {
    public final MultiModeAdapter adapter;
    public final Object holder;
    public final int position;

    public ItemClickListener(MultiModeAdapter adapter, DialogItemHolder holder, int position, byte tag) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public ItemClickListener(MultiModeAdapter adapter, int position, ChooserItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.mode != 1) {
            // mode 0 keeps its row holders in holders, mode 2 in items
            for (Object row : adapter.mode == 0 ? (List) adapter.holders : adapter.items) {
                ((DialogItemHolder) row).checkBox.setChecked(row == holder);
            }
        }
        if (adapter.listener != null) adapter.listener.onClick(null, position);
    }
}
