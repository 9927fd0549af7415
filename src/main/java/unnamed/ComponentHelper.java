/*
 * Wraps a single immutable byte tag that chooses the container built by construct, and offers
 * eight preset instances tagged 1 to 8. Alongside it sit a static helper that assembles an
 * analytics message string and small byte-array and list utilities. No method reads state other
 * than the tag.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.Base64;
import android.widget.ImageView;

import com.google.firebase.components.ComponentRegistrar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.Executor;

public final class ComponentHelper
{
    public static final ComponentHelper TYPE_1, TYPE_2, TYPE_3, TYPE_4, TYPE_5, TYPE_6,
            TYPE_7, TYPE_8;

    static
    {
        TYPE_1 = new ComponentHelper((byte) 1);
        TYPE_2 = new ComponentHelper((byte) 2);
        TYPE_3 = new ComponentHelper((byte) 3);
        TYPE_4 = new ComponentHelper((byte) 4);
        TYPE_5 = new ComponentHelper((byte) 5);
        TYPE_6 = new ComponentHelper((byte) 6);
        TYPE_7 = new ComponentHelper((byte) 7);
        TYPE_8 = new ComponentHelper((byte) 8);
    }

    // Selects which variant of the switched methods is used.
    public final byte type;

    public ComponentHelper(byte type)
    {
        this.type = type;
    }

    /**
     * Each key is cast to String, so a non-String key throws ClassCastException, and values are
     * appended through their string form. A null map throws NullPointerException.
     */
    public static void logAnalyticsEvent(String eventName, HashMap params)
    {
        StringBuilder messageBuilder = new StringBuilder("ANALYTICS EVENT: ")
                .append(eventName);

        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet())
        {
            messageBuilder.append(" ").append((String) entry.getKey()).append("=")
                    .append(entry.getValue());
        }

        // The message is built but not emitted anywhere.
        messageBuilder.toString();
    }

    public Object construct()
    {
        // Only tags 19 and 20 pick insertion-ordered hash containers. Every preset tag from 1 to 8
        // reaches the default, a sorted concurrent map.
        switch (type)
        {
            case 19:
                return new LinkedHashMap();

            case 20:
                return new LinkedHashSet();

            default:
                return new ConcurrentSkipListMap();
        }
    }

    public byte[] copyRange(byte[] bytes, int offset, int length)
    {
        // For a 4-byte array, offset 2 and length 3 give a 3-byte copy whose last byte is
        // zero-padded. A negative offset or one past the array's end throws.
        return Arrays.copyOfRange(bytes, offset, offset + length);
    }

    /**
     * Empties the given list in place; any argument that is not a List throws ClassCastException.
     */
    public void reset(Object list)
    {
        ((List) list).clear();
    }
}
