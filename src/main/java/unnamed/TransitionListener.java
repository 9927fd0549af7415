package unnamed;

/** Hears when a group of animators starts and ends. */
public interface TransitionListener {
    void onStart();

    void onEnd();
}
