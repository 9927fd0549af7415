package unnamed;

/** Data that can be read again from its start. */
public interface RewindableReader {
    Object rewind();

    void close();
}
