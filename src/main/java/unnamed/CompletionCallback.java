package unnamed;

/** Stand-in for Firebase Messaging's intent-handling completion (WorkTask case 4). */
public interface CompletionCallback {
    void complete(Object result);
}
