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

public final class ComponentHelper implements FileCache, InstanceFactory, ByteRangeCopier,
        ObjectResetter, DataEncoder, LoaderFactory, ResourceConverter, ObjectSupplier, DataHandler,
        TransitionFactory, RegistrarProcessor
{
    /**
     * One shared instance per type byte 1 to 8; the type picks the branch taken in the switched
     * methods.
     */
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
     * Returns null when the prefix, the comma or the ";base64" marker is missing. Only the first
     * comma splits header from payload, so "data:image/png;base64,AAAA" decodes "AAAA".
     */
    public static ByteArrayInputStream decodeDataUrl(String dataUrl)
    {
        if (!dataUrl.startsWith("data:image"))
        {
            LogUtil.error("Not a valid image data URL.");
            return null;
        }

        int ind = dataUrl.indexOf(',');
        if (ind == -1)
        {
            LogUtil.error("Missing comma in data URL.");
            return null;
        }

        if (!dataUrl.substring(0, ind).endsWith(";base64"))
        {
            LogUtil.error("Not a base64 image data URL.");
            return null;
        }

        // Base64.decode throws IllegalArgumentException on malformed payload; that is not turned
        // into null.
        byte[] bytes = Base64.decode(dataUrl.substring(ind + 1), Base64.DEFAULT);
        return new ByteArrayInputStream(bytes);
    }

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

    @Override
    public File getFile(CacheKey request)
    {
        return null;
    }

    public List wrapComponents(ComponentRegistrar registrar)
    {
        ArrayList updatedList = new ArrayList<>();

        // Order is kept; components with a null name pass through unchanged.
        for (ComponentSpec component : (List<ComponentSpec>) registrar.getComponents())
        {
            String name = component.name;

            if (name != null)
            {
                IconSelectListener wrapper = new IconSelectListener(name, component, (byte) 4);
                // Rebuilt with the same fields but the wrapper as factory; the boolean flags are
                // passed as 1 or 0.
                ComponentSpec newComponent = new ComponentSpec(name, component.providedInterfaces,
                        component.dependencies, component.instantiationFlag ? 1 : 0,
                        component.typeFlag ? 1 : 0, wrapper,
                        component.publishedEvents);
                component = newComponent;
            }

            updatedList.add(component);
        }

        return updatedList;
    }

    @Override
    public Object construct()
    {
        // Types 19 and 20 yield insertion-ordered collections; every other type yields a sorted
        // concurrent map.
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

    @Override
    public Object create(ComponentLookup container)
    {
        // Type 3 wraps the background executor; every other type wraps the UI executor.
        switch (type)
        {
            case 3:
            {
                Object executor = container.get(new QualifiedType
                        (BackgroundQualifier.class, Executor.class));
                // Throws NullPointerException here if the lookup returned null, before wrapping.
                executor.getClass();

                return ExecutorWrapper.wrap((Executor) executor);
            }

            default:
            {
                Object executor = container.get(new QualifiedType
                        (UiQualifier.class, Executor.class));
                executor.getClass();

                return ExecutorWrapper.wrap((Executor) executor);
            }
        }
    }

    @Override
    public byte[] copyRange(byte[] bytes, int offset, int length)
    {
        // An end past the array pads the copy with zeros; an offset past the array throws.
        return Arrays.copyOfRange(bytes, offset, offset + length);
    }

    @Override
    public boolean encode(Object data, File file, OptionSet options)
    {

        ByteBuffer buffer = (ByteBuffer) data;

        try
        {
            BufferUtil.writeToFile(buffer, file);
            return true;
        }
        catch (IOException e)
        {
            // Write failures are reported as false, not rethrown.
            return false;
        }
    }

    @Override
    public void reset(Object list)
    {
        ((List) list).clear();
    }

    @Override
    public DataLoader build(LoaderContext context)
    {
        // Only type 7 passes data through; every other type delegates.
        switch (type)
        {
            case 7:
                return PassThroughLoader.INSTANCE;

            default:
                return new DelegatingLoader(new DelegateFactory((byte) 12), (byte) 0);
        }
    }

    @Override
    public boolean transition(Object current, ImageViewTarget target)
    {
        Drawable res = (Drawable) current;
        ImageView view = target.view;
        Drawable previous = view.getDrawable();

        if (previous == null)
        {
            // Stands in when the view is empty so the transition always has two layers.
            previous = new ColorDrawable(Color.TRANSPARENT);
        }

        int duration = 300;

        TransitionDrawable td =
                new TransitionDrawable(new Drawable[]{previous, res});
        // With cross-fade off the old layer stays fully drawn while the new one fades in over 300
        // ms.
        td.setCrossFadeEnabled(false);
        td.startTransition(duration);
        view.setImageDrawable(td);

        return true;
    }

    @Override
    public ResourceHolder transcode(ResourceHolder resource, OptionSet options)
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress(Bitmap.CompressFormat.JPEG, 100, stream);
        // Recycled only after compressing, so the bitmap is read before it is released.
        resource.recycle();

        return new ByteArrayResource(stream.toByteArray());
    }

    @Override
    public void put(CacheKey request, LoaderContext option)
    {

    }
}
