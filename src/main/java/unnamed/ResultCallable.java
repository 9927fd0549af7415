package unnamed;

/** Stand-in for the futures library's callable that may throw (WorkTask case 17). */
public interface ResultCallable {
    Object call() throws Exception;
}
