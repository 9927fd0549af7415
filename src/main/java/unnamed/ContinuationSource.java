/*
 * Reads an HTTP/2 header block that continues across CONTINUATION frames, handing only payload
 * bytes to the caller. The public fields keep the current frame's state between calls, so a new
 * frame header is parsed only after length reaches 0. At that point read skips the frame's padding
 * and returns -1 if the last frame carried flag 4. Otherwise it parses the next header into
 * length, flags and streamId.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ContinuationSource implements zk1 {
    public final n91 source;
    public int padding;
    public int flags;
    public int length;
    public int streamId;

    public ContinuationSource(n91 source) {
        this.source = source;
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        try {
            // Reads the next frame header once the current payload is used up.
            while (length == 0) {
                source.skip(padding);
                padding = 0;
                // In HTTP/2, flag 4 on a header-carrying frame is END_HEADERS, so no further
                // CONTINUATION frame follows.
                if ((flags & 4) != 0) {
                    return -1;
                }
                int previousStreamId = streamId;
                int newLength = Http2Util.readMedium(source);
                length = newLength;
                int newType = source.i() & 0xff;
                flags = source.i() & 0xff;
                Logger logger = HeaderFrameReader.logger;
                if (logger.isLoggable(Level.FINE)) {
                    xg prefix = FrameLogger.prefix;
                    logger.fine(FrameLogger.formatHeader(true, streamId, newLength, newType, flags));
                }
                // The reserved high bit of the stream id is masked off.
                streamId = source.n() & 0x7fffffff;
                if (newType != 9) {
                    throw new IOException(newType + " != TYPE_CONTINUATION");
                } else if (streamId != previousStreamId) {
                    ProtocolError.fail("TYPE_CONTINUATION streamId changed");
                    return 0L;
                }
            }
            // Never reads past the current frame, nor more than byteCount bytes per call.
            long read = source.read(sink, Math.min(byteCount, length));
            if (read == -1) {
                return -1;
            }
            // e.g. with length 100 and byteCount 8192, at most 100 bytes are read, and length 0
            // makes the next call parse a new header.
            length -= (int) read;
            return read;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows IOException and other checked exceptions unwrapped, since read
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final sr1 timeout() {
        return source.i.timeout();
    }

    /**
     * Leaves source open.
     */
    @Override
    public final void close() {
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
