/*
 * Wraps a ByteBuffer so it can be read as unsigned bytes and big-endian shorts, read in bulk,
 * skipped and rewound. It also serves as a scratch buffer for feeding an Integer into a
 * MessageDigest. Reads and skips all move the one shared buffer position, and rewind puts it back
 * to 0. The constructor's byte flag only decides whether big-endian order is forced.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

public final class ByteBufferReader implements DigestUpdater, RewindableReader, UnsignedReader {
    public final ByteBuffer buffer;

    public ByteBufferReader() {
        // Four bytes, which is room for exactly one int written by updateDigest.
        this.buffer = ByteBuffer.allocate(4);
    }

    /**
     * Any flag other than 1 keeps the incoming buffer's existing byte order.
     */
    public ByteBufferReader(ByteBuffer byteBuffer, byte b) {
        switch (b) {
            case 1:
                // reader variant: multi-byte values are read big-endian
                this.buffer = byteBuffer;
                byteBuffer.order(ByteOrder.BIG_ENDIAN);
                return;
            default:
                this.buffer = byteBuffer;
                return;
        }
    }

    @Override
    public final void close() {
    }

    @Override
    public final short readUnsignedByte() throws EndOfStreamException {
        ByteBuffer byteBuffer = this.buffer;
        // Throws its own end-of-stream exception, so an empty buffer never reaches get() and
        // BufferUnderflowException.
        if (byteBuffer.remaining() < 1) {
            throw new EndOfStreamException();
        }
        return (short) (byteBuffer.get() & 255);
    }

    @Override
    public final int readUnsignedShort() throws EndOfStreamException {
        // high byte comes first
        int high = readUnsignedByte() << 8;
        // For bytes 0x12 then 0x34, high is 0x1200 and the result is 0x1234. A failure on the
        // second byte still leaves the first one consumed.
        return readUnsignedByte() | high;
    }

    @Override
    public final int read(int length, byte[] array) {
        ByteBuffer byteBuffer = this.buffer;
        // Copies at most the remaining bytes, always into the array starting at index 0. It
        // returns -1 when nothing is read, which includes a requested length of 0.
        int min = Math.min(length, byteBuffer.remaining());
        if (min == 0) {
            return -1;
        }
        byteBuffer.get(array, 0, min);
        return min;
    }

    @Override
    public final void updateDigest(byte[] array, Object rawValue, MessageDigest digest) {
        // A null value leaves the digest untouched; the array is not fed either.
        Integer value = (Integer) rawValue;
        if (value == null) {
            return;
        }
        digest.update(array);
        // Locked because the shared buffer is repositioned and overwritten here. Position 0 makes
        // putInt fill bytes 0 to 3, and array() passes the whole backing array to the digest.
        synchronized (this.buffer) {
            ((Buffer) this.buffer).position(0);
            digest.update(this.buffer.putInt(value).array());
        }
    }

    @Override
    public final Object rewind() {
        ByteBuffer byteBuffer = this.buffer;
        ((Buffer) byteBuffer).position(0);
        return byteBuffer;
    }

    @Override
    public final long skip(long count) {
        ByteBuffer byteBuffer = this.buffer;
        // Clamps to the remaining bytes, so a count past the end stops at the limit and returns
        // the smaller number actually skipped.
        int min = (int) Math.min(byteBuffer.remaining(), count);
        ((Buffer) byteBuffer).position(byteBuffer.position() + min);
        return min;
    }
}
