package unnamed;

/** Reads unsigned values and byte runs from image header data. */
public interface UnsignedReader {
    short readUnsignedByte() throws EndOfStreamException;

    int readUnsignedShort() throws EndOfStreamException;

    int read(int length, byte[] array);

    long skip(long count);
}
