package unnamed;

/** A call that gives a value. */
public interface Callable2 {
    Object call();
}
