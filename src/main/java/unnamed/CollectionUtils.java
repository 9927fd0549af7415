package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Collection utilities
 */
public abstract class CollectionUtils extends CollectionUtilsBase {
    /**
     * Joins the elements of a sequence by a separator.
     */
    public static String join(kotlin.sequences.Sequence elements, String separator) {
        // The separator goes only between elements: a, b, c give a, separator, b, separator, c,
        // and an empty sequence gives an empty string.
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("");
        int i = 0;
        for (Iterator iterator = elements.iterator(); iterator.hasNext();) {
            Object element = iterator.next();
            i = i + 1;
            if (i > 1) {
                stringBuilder.append(separator);
            }
            AppendUtils.appendElement(stringBuilder, element, null);
        }
        stringBuilder.append("");
        return stringBuilder.toString();
    }

    /**
     * Copies the elements of a sequence into a list, returning the shared empty list or a singleton list for zero or one element.
     */
    public static List toList(kotlin.sequences.Sequence elements) {
        // iterator() is called once, so a sequence that can be walked only once still works.
        final Iterator iterator = elements.iterator();
        if (!iterator.hasNext()) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        final Object next = iterator.next();
        if (!iterator.hasNext()) {
            return kotlin.collections.CollectionsKt.listOf(next);
        }
        // Only two or more elements produce a new ArrayList of their own.
        final ArrayList list = new ArrayList<>();
        list.add(next);
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }

}
