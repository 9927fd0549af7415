package unnamed;

public abstract class ViewCallback {

    public abstract void run();

    public void onReset() {

    }

    /**
     * Called when a range has changed; by default this resets.
     */
    public void onChanged(int position, int count) {
        onReset();
    }

    public void onIndexChanged(int index) {
    }
}
