package unnamed;

/** Stand-in for the futures library's action that may throw (WorkTask case 7). */
public interface ThrowingAction {
    void run() throws Exception;
}
