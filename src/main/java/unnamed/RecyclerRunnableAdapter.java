package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Runs a single task whenever the callback fires for a {@link RecyclerView}.
 */
public final class RecyclerRunnableAdapter extends RecyclerViewCallback {

    public final Runnable task;

    public RecyclerRunnableAdapter(Runnable task) {
        this.task = task;
    }

    @Override
    public final void onRecyclerViewEvent(RecyclerView parent) {
        task.run();
    }

}
