package unnamed;

import kotlin.jvm.functions.Function1;

/** Appends elements to a builder. */
public final class AppendUtils {
    /** Appends the element, or what transform makes of it when a transform is given. */
    public static void appendElement(StringBuilder builder, Object element, Function1 transform) {
        builder.append(transform != null ? transform.invoke(element) : element);
    }
}
