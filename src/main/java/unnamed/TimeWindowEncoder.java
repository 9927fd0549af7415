/*
 * Writes a TimeWindow into an EncoderContext as two fields, startMs and endMs. Each field uses a
 * descriptor built once in the static block and carrying a FieldTag annotation numbered 1 or 2.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

/**
 * Encoder for {@link TimeWindow} messages.
 */
public final class TimeWindowEncoder implements ObjectEncoder {
    public static final TimeWindowEncoder INSTANCE = new TimeWindowEncoder();
    public static final FieldDescriptor START_MS_DESCRIPTOR;
    public static final FieldDescriptor END_MS_DESCRIPTOR;

    static {
            HashMap map = PrefsUtil.newAnnotationMap(FieldTag.class, new FieldTagImpl(1));
            START_MS_DESCRIPTOR =
            new FieldDescriptor("startMs", PrefsUtil.toImmutable(map));
        // endMs is built the same way as startMs, differing only in its name and the number given
        // to FieldTagImpl.
        HashMap map2 = PrefsUtil.newAnnotationMap(FieldTag.class, new FieldTagImpl(2));
            END_MS_DESCRIPTOR =
            new FieldDescriptor("endMs", PrefsUtil.toImmutable(map2));
        }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments arrive as Object and are cast, so any other type throws
        // ClassCastException. startMs is always added before endMs.
        TimeWindow timeWindow = (TimeWindow) obj;
        EncoderContext objectEncoderContext = (EncoderContext) obj2;
            objectEncoderContext.add(START_MS_DESCRIPTOR, timeWindow.startMs);
            objectEncoderContext.add(END_MS_DESCRIPTOR, timeWindow.endMs);
        }
    }
