/*
 * Static helpers for the UI layer, grouped by task. The thread-context pair works together: the
 * value returned by updateThreadContext must later be passed, with the same ElementContext, to
 * restoreThreadLocals to put back the earlier thread-local values. The index checks build messages
 * through outOfBoundsMessage and throw IndexOutOfBoundsException. Icon loading runs in a fixed
 * order: initIconList calls loadDrawableCategories to parse the drawable XML once, then fills in
 * missing titles. That parse writes shared state in MainActivity.sections, MainActivity.iconCount
 * and the app config. The remaining helpers load themed drawables, check tracing, build network
 * requests, tint widgets, and save a drawable as a PNG file.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.oblavex.oneyou.themed.R;
import com.oblavex.oneyou.themed.activities.MainActivity;
import com.oblavex.oneyou.themed.applications.CandyBar;
import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParserException;

public abstract class UiUtils {
    /**
     * Identity markers compared with == elsewhere, so each must stay a single shared instance; the
     * byte argument is passed through as given.
     */
    public static final NamedMarker COMPLETING_ALREADY = new NamedMarker("COMPLETING_ALREADY", (byte) 3);
    public static final NamedMarker COMPLETING_WAITING_CHILDREN = new NamedMarker("COMPLETING_WAITING_CHILDREN", (byte) 3);
    public static final NamedMarker COMPLETING_RETRY = new NamedMarker("COMPLETING_RETRY", (byte) 3);
    public static final NamedMarker TOO_LATE_TO_CANCEL = new NamedMarker("TOO_LATE_TO_CANCEL", (byte) 3);
    public static final NamedMarker SEALED = new NamedMarker("SEALED", (byte) 3);
    /**
     * Shared EmptyState singletons for the two boolean cases, so callers can reuse them instead of
     * allocating.
     */
    public static final EmptyState EMPTY_FALSE = new EmptyState(false);
    public static final EmptyState EMPTY_TRUE = new EmptyState(true);
    public static final NamedMarker NO_THREAD_ELEMENTS = new NamedMarker("NO_THREAD_ELEMENTS", (byte) 3);
    /**
     * Operation tags for ElementContext.fold: the first counts elements, the second finds the
     * element to restore, the third fills a ThreadStateSnapshot.
     */
    public static final FoldOperation REUSABLE_CLAIMED = new FoldOperation((byte) 7);
    public static final FoldOperation UPDATE_THREAD_CONTEXT_ORIGINAL = new FoldOperation((byte) 8);
    public static final FoldOperation THREAD_STATE_RESTORE = new FoldOperation((byte) 9);
    /**
     * Reflection cache for Trace below API 29. Once isTagEnabledMethod is non-null, traceTagApp is
     * already set, because the field is read first.
     */
    public static Method isTagEnabledMethod = null;
    public static Method traceBeginMethod;
    public static Method traceEndMethod;
    public static long traceTagApp;
    /**
     * Cleared the first time the themed drawable path throws NoClassDefFoundError; after that
     * getThemedDrawable goes straight to Resources.getDrawable.
     */
    public static volatile boolean canUseThemedDrawable = true;

    /**
     * Undoes updateThreadContext. obj is whatever that call returned: the NO_THREAD_ELEMENTS
     * marker, a snapshot, or one previous value.
     */
    public static final void restoreThreadLocals(ElementContext context, Object obj) {
        if (obj == NO_THREAD_ELEMENTS) {
            return;
        }
        // Several elements were installed; each thread local gets back the value saved at the same
        // index in the snapshot.
        if (obj instanceof ThreadStateSnapshot) {
            ThreadStateSnapshot state = (ThreadStateSnapshot) obj;
            ThreadLocalBinding[] elements = state.elements;
            // Restores run from the last element to the first, the reverse of installation, so a
            // repeated thread local ends with its oldest saved value.
            for (int length = elements.length - 1; length >= 0; length--) {
                ThreadLocalBinding element = elements[length];
                element.getClass();
                element.threadLocal.set(state.values[length]);
            }
            return;
        }
        // Single-element case: fold locates the one element, and obj is the old value that
        // updateThreadContext returned. The getClass() calls here and elsewhere throw
        // NullPointerException on a null result.
        Object element = context.fold(null, UPDATE_THREAD_CONTEXT_ORIGINAL);
        element.getClass();
        ((ThreadLocalBinding) element).threadLocal.set(obj);
    }

    /**
     * Returns the payload of a BoxedValue, or the argument itself for any other object, including
     * null.
     */
    public static final Object unwrapValue(Object obj) {
        BoxedValue boxed = obj instanceof BoxedValue ? (BoxedValue) obj : null;
        return boxed != null ? boxed.value : obj;
    }

    /**
     * Folds the context with REUSABLE_CLAIMED, starting from 0, and returns the result, which
     * updateThreadContext treats as an element count or a single element.
     */
    public static final Object getCurrentValue(ElementContext context) {
        Object count = context.fold(0, REUSABLE_CLAIMED);
        count.getClass();
        return count;
    }

    // Installs the element values for the current thread and returns what is needed to restore the old ones.
    public static final Object updateThreadContext(ElementContext context, Object obj) {
        // A null obj means the caller has no cached count, so it is computed from the context
        // here.
        if (obj == null) {
            obj = getCurrentValue(context);
        }
        // A count of zero means there are no elements to install; the marker tells
        // restoreThreadLocals to do nothing.
        if (obj == Integer.valueOf(0)) {
            return NO_THREAD_ELEMENTS;
        }
        // Any other Integer is an element count: a snapshot of that size is filled by folding, and
        // returned to be restored later.
        if (obj instanceof Integer) {
            return context.fold(new ThreadStateSnapshot(((Number) obj).intValue(), context), THREAD_STATE_RESTORE);
        }
        // Otherwise obj is the only element. Its value is installed, and the previous value is
        // returned so it can be restored.
        ThreadLocalBinding element = (ThreadLocalBinding) obj;
        ThreadLocal threadLocal = element.threadLocal;
        Object oldValue = threadLocal.get();
        threadLocal.set(element.value);
        return oldValue;
    }

    /**
     * Keeps at most the first 127 characters; a 200-character string comes back as characters 0 to
     * 126.
     */
    public static String truncate(String text) {
        if (text.length() <= 127) {
            return text;
        }
        return text.substring(0, 127);
    }

    /**
     * Accepts 0 <= i < i2. For i = 5 and i2 = 5 the message reads "index (5) must be less than
     * size (5)".
     */
    public static void checkElementIndex(int i, int i2) {
        String message;
        if (i < 0 || i >= i2) {
            if (i < 0) {
                message = AnimatorListenerBase.formatMessage("%s (%s) must not be negative", "index", Integer.valueOf(i));
            } else if (i2 < 0) {
                LogUtil.reportIllegalArgument(TextConcat.concat("negative size: ", i2));
                return;
            } else {
                message = AnimatorListenerBase.formatMessage("%s (%s) must be less than size (%s)", "index", Integer.valueOf(i), Integer.valueOf(i2));
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Accepts 0 <= i <= i2 <= i3, meaning start, end and size. For (2, 1, 5) both bounds are in
     * range, so the last message "end index (1) must not be less than start index (2)" is used.
     */
    public static void checkFromToIndex(int i, int i2, int i3) {
        String message;
        if (i < 0 || i2 < i || i2 > i3) {
            // The start bound is tested first, so when both bounds are out of range, only the
            // start index is named.
            if (i < 0 || i > i3) {
                message = outOfBoundsMessage(i, i3, "start index");
            } else if (i2 < 0 || i2 > i3) {
                message = outOfBoundsMessage(i2, i3, "end index");
            } else {
                message = AnimatorListenerBase.formatMessage("end index (%s) must not be less than start index (%s)", Integer.valueOf(i2), Integer.valueOf(i));
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Unlike checkElementIndex, i equal to i2 is allowed, because a position may sit just past the
     * last element.
     */
    public static void checkPositionIndex(int i, int i2) {
        if (i < 0 || i > i2) {
            LogUtil.reportOutOfBounds(outOfBoundsMessage(i, i2, "index"));
        }
    }

    /**
     * Builds the message for a value outside 0..i2, naming it with str. A negative i2 is reported
     * through LogUtil, and null is returned.
     */
    public static String outOfBoundsMessage(int i, int i2, String str) {
        if (i < 0) {
            return AnimatorListenerBase.formatMessage("%s (%s) must not be negative", str, Integer.valueOf(i));
        } else if (i2 >= 0) {
            return AnimatorListenerBase.formatMessage("%s (%s) must not be greater than size (%s)", str, Integer.valueOf(i), Integer.valueOf(i2));
        } else {
            LogUtil.reportIllegalArgument(TextConcat.concat("negative size: ", i2));
            return null;
        }
    }

    /**
     * checkMutable runs before the backing sequence is flagged read-only. An empty backing yields
     * the shared BackedSet.EMPTY instead of the given set.
     */
    public static BackedSet markStarted(BackedSet set) {
        AbstractSeq backing = set.backing;
        backing.checkMutable();
        backing.readOnly = true;
        if (backing.size <= 0) {
            AbstractSeq.COMPANION.getClass();
        }
        return backing.size > 0 ? set : BackedSet.EMPTY;
    }

    /**
     * Returns the base context when the view's context is a ThemedContext wrapper, and otherwise
     * the view's context unchanged.
     */
    public static Context unwrapContext(View view) {
        Context context = view.getContext();
        if (!(context instanceof ThemedContext)) {
            return context;
        }
        return ((ThemedContext) view.getContext()).getBaseContext();
    }

    /**
     * Tries the themed loader first. A NoClassDefFoundError disables it for the rest of the
     * process, and a missing resource falls through to the plain lookup below.
     */
    public static Drawable getThemedDrawable(Context context, Context context2, int i, Resources.Theme theme) {
        try {
            if (canUseThemedDrawable) {
                return getDrawableWithTheme(context2, i, theme);
            }
        } catch (NoClassDefFoundError unused) {
            canUseThemedDrawable = false;
        } catch (IllegalStateException e) {
            // An IllegalStateException is rethrown when both contexts share a package; for a
            // foreign package, the drawable is loaded without a theme instead.
            if (context.getPackageName().equals(context2.getPackageName())) {
                throw e;
            }
            return context2.getDrawable(i);
        } catch (Resources.NotFoundException unused2) {
        }
        // Fallback: a null theme is replaced by context2's own theme before calling
        // Resources.getDrawable.
        if (theme == null) {
            theme = context2.getTheme();
        }
        Resources resources = context2.getResources();
        ThreadLocal typedValue = ResourceValues.TEMP_VALUE;
        return resources.getDrawable(i, theme);
    }

    /**
     * Mutates the passed list by inserting one extra animator at index 0 before the whole list is
     * played together.
     */
    public static void playAnimatorsTogether(AnimatorSet animatorSet, ArrayList arrayList) {
        int size = arrayList.size();
        long j = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) arrayList.get(i);
            // The end time of each child is its start delay plus its duration. For children (100
            // ms, 200 ms) and (0 ms, 250 ms), j becomes 300.
            j = Math.max(j, animator.getStartDelay() + animator.getDuration());
        }
        // A no-op animator spanning the longest child keeps the set's duration right
        ValueAnimator ofInt = ValueAnimator.ofInt(0, 0);
        ofInt.setDuration(j);
        arrayList.add(0, ofInt);
        animatorSet.playTogether(arrayList);
    }

    /**
     * Returns false for the HTTP hop-by-hop header names, compared case-insensitively, and true
     * for anything else. "keep-alive" gives false, and "Content-Type" gives true.
     */
    public static boolean isEndToEndHeader(String name) {
        return ("Connection".equalsIgnoreCase(name) || "Keep-Alive".equalsIgnoreCase(name) || "Proxy-Authenticate".equalsIgnoreCase(name) || "Proxy-Authorization".equalsIgnoreCase(name) || "TE".equalsIgnoreCase(name) || "Trailers".equalsIgnoreCase(name) || "Transfer-Encoding".equalsIgnoreCase(name) || "Upgrade".equalsIgnoreCase(name)) ? false : true;
    }

    /**
     * With a theme, the context is wrapped in a ThemedContext that carries the theme and its
     * resources' configuration; with a null theme, the context is used as is.
     */
    public static Drawable getDrawableWithTheme(Context context, int resourceId, Resources.Theme theme) {
        if (theme != null) {
            ThemedContext themedContext = new ThemedContext(context);
            themedContext.theme = theme;
            themedContext.applyConfiguration(theme.getResources().getConfiguration());
            context = themedContext;
        }
        return CoroutineIntrinsics.loadDrawable(resourceId, context);
    }

    /**
     * Walks R.xml.drawable with the pull parser; event 2 is START_TAG and event 1 is END_DOCUMENT.
     * Each category becomes an IconItem that holds the items read after it.
     */
    public static ArrayList loadDrawableCategories(Context context) throws IOException, XmlPullParserException {
        XmlResourceParser xml = context.getResources().getXml(R.xml.drawable);
        int eventType = xml.getEventType();
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        HashSet hashSet = new HashSet();
        String str2 = "";
        // str2 is the current category title, and arrayList collects that category's items. Item
        // tags seen before the first category are discarded when that category starts.
        while (eventType != 1) {
            if (eventType == 2) {
                String name = xml.getName();
                if (name.equals("category")) {
                    String attributeValue = xml.getAttributeValue(null, "title");
                    // The previous category is stored only if it had a non-empty title and at
                    // least one item.
                    if (!str2.equals(attributeValue) && !str2.isEmpty() && !arrayList.isEmpty()) {
                        arrayList2.add(new IconItem(str2, arrayList));
                    }
                    arrayList = new ArrayList();
                    str2 = attributeValue;
                } else if (name.equals("item")) {
                    String attributeValue2 = xml.getAttributeValue(null, "drawable");
                    String attributeValue3 = xml.getAttributeValue(null, "name");
                    int id = BitmapUtil.getDrawableId(attributeValue2);
                    // Items whose drawable name does not resolve to a positive id are skipped. The
                    // HashSet counts each resource id once, even when it appears in several
                    // categories.
                    if (id > 0) {
                        arrayList.add(new IconItem(attributeValue2, attributeValue3, id));
                        hashSet.add(Integer.valueOf(id));
                    }
                }
            }
            eventType = xml.next();
        }
        // Shared state is written here: the distinct icon count always goes to MainActivity, and
        // it goes to the config only when the count is not manual and still zero.
        MainActivity.iconCount = hashSet.size();
        if (!CandyBar.getConfig().manualIconsCount && CandyBar.getConfig().iconsCount == 0) {
            CandyBar.getConfig().iconsCount = MainActivity.iconCount;
        }
        // The last category has no following category tag, so it is flushed here after the loop.
        if (!arrayList.isEmpty()) {
            arrayList2.add(new IconItem(str2, arrayList));
        }
        xml.close();
        return arrayList2;
    }

    /**
     * Reads a comma-separated list of ids from preferences. A missing key is treated as an empty
     * string.
     */
    public static final ArrayDeque loadRecentArtworkIds(SharedPreferences sharedPreferences) {
        String string = sharedPreferences.getString("recentArtworkIds", null);
        if (string == null) {
            string = "";
        }
        ArrayDeque arrayDeque = new ArrayDeque();
        MappedSequence parts = TextSplitter.split(string, new char[]{','});
        TokenFunction mapper = new TokenFunction(string, (byte) 5);
        MappedSequence tokens = new MappedSequence(parts, mapper, (byte) 2);
        // Each token is parsed as a long, so a non-numeric token throws NumberFormatException.
        for (Iterator iterator = new SequenceIterable(tokens, (byte) 1).iterator(); iterator.hasNext();) {
            String str = (String) iterator.next();
            str.getClass();
            long parseLong = Long.parseLong(str);
            // Removing before adding moves a repeated id to the tail, so each id appears once, in
            // order of its last occurrence. "3,5,3" gives [5, 3].
            arrayDeque.remove(Long.valueOf(parseLong));
            arrayDeque.add(Long.valueOf(parseLong));
        }
        return arrayDeque;
    }

    /**
     * Only an InvocationTargetException is unwrapped and rethrown, with a RuntimeException cause
     * thrown as is and others wrapped. Every other exception returns normally.
     */
    public static void rethrowCause(Exception exc) {
        if (exc instanceof InvocationTargetException) {
            Throwable cause = exc.getCause();
            if (cause instanceof RuntimeException) {
                throw ((RuntimeException) cause);
            }
            throw new RuntimeException(cause);
        }
    }

    /**
     * API 29 and later use the public API; older releases reach Trace.isTagEnabled and
     * TRACE_TAG_APP by reflection.
     */
    public static boolean isTraceEnabled() {
        if (Build.VERSION.SDK_INT >= 29) {
            return TraceApi29.isEnabled();
        }
        try {
            // The lookup runs only until it first succeeds. Later calls reuse the cached Method
            // and tag.
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", Long.TYPE);
            }
            // Reflection failures that are not an InvocationTargetException make rethrowCause
            // return, so tracing is reported as disabled.
            return ((Boolean) isTagEnabledMethod.invoke(null, Long.valueOf(traceTagApp))).booleanValue();
        } catch (Exception e) {
            rethrowCause(e);
            return false;
        }
    }

    /**
     * Builds a request with the requested capabilities and transports. Capabilities in the first
     * three entries of the defaults array are removed unless they were also requested.
     */
    public static NetworkRequestHolder buildNetworkRequest(int[] capabilities, int[] transports) {
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        for (int i : capabilities) {
            // A capability the builder rejects with IllegalArgumentException is skipped, and the
            // rest are still added.
            try {
                builder.addCapability(i);
            } catch (IllegalArgumentException unused) {
                WorkLog n = WorkLog.get();
                int i2 = NetworkRequestHolder.LOG_ID;
                int i3 = NetworkRequestHolder.LOG_ID;
                n.getClass();
            }
        }
        // Drop the default capabilities that were not asked for
        int[] defaults = CoroutineHelpersKt.CAPABILITIES;
        // Reads exactly three entries, so the defaults array must have at least that many.
        for (int index = 0; index < 3; index++) {
            int capability = defaults[index];
            int length = capabilities.length;
            int i4 = 0;
            // Linear search: i4 ends at the capability's index in the request, or at -1 when it
            // was not requested, which triggers the removal.
            while (true) {
                if (i4 >= length) {
                    i4 = -1;
                    break;
                } else if (capability == capabilities[i4]) {
                    break;
                } else {
                    i4++;
                }
            }
            if (i4 < 0) {
                try {
                    builder.removeCapability(capability);
                } catch (IllegalArgumentException unused2) {
                    WorkLog n2 = WorkLog.get();
                    int i5 = NetworkRequestHolder.LOG_ID;
                    int i6 = NetworkRequestHolder.LOG_ID;
                    n2.getClass();
                }
            }
        }
        // Transport types are added without a catch, so an invalid one propagates out of this
        // method.
        for (int i7 : transports) {
            builder.addTransportType(i7);
        }
        NetworkRequest build = builder.build();
        return new NetworkRequestHolder(Objects.requireNonNull(build));
    }

    /**
     * Runs only while MainActivity.sections is null, so the XML is parsed once and later calls
     * return at once. z allows sorting when the resource flag also enables it.
     */
    public static void initIconList(Context context, boolean z) throws IOException, XmlPullParserException {
        if (MainActivity.sections == null) {
            ArrayList loadDrawableCategories = loadDrawableCategories(context);
            MainActivity.sections = loadDrawableCategories;
            int size = loadDrawableCategories.size();
            for (int i = 0; i < size; i++) {
                IconItem section = (IconItem) loadDrawableCategories.get(i);
                List<IconItem> icons = section.getIcons();
                // Reread for every section. When true, each "from,to" entry of the replacer array
                // rewrites the drawable name in array order.
                boolean z2 = context.getResources().getBoolean(R.bool.enable_icon_name_replacer);
                for (IconItem icon : icons) {
                    // Titles already set are kept. A non-empty custom name wins over a name
                    // derived from the drawable.
                    if (icon.getTitle() == null) {
                        if (icon.getCustomName() != null && !icon.getCustomName().isEmpty()) {
                            icon.setTitle(icon.getCustomName());
                        } else {
                            String name = icon.getDrawableName();
                            if (z2) {
                                // An entry like "ic_," splits to just ["ic_"], because split drops
                                // trailing empty strings, so the match is replaced with "".
                                for (String str : context.getResources().getStringArray(R.array.icon_name_replacer)) {
                                    String[] split = str.split(",");
                                    if (split.length > 0) {
                                        name = name.replace(split[0], split.length > 1 ? split[1] : "");
                                    }
                                }
                            }
                            // Turn the drawable name into a title-cased label
                            String[] split2 = name.replaceAll("_", " ").trim().replaceAll("\\s+", " ").split("\\s");
                            StringBuilder sb = new StringBuilder();
                            // Upper-cases the first character of each word and keeps the rest
                            // unchanged. With no replacer, "ic_google_maps" becomes "Ic Google
                            // Maps".
                            for (String str2 : split2) {
                                String substring = str2.substring(0, 1);
                                String substring2 = str2.substring(1);
                                sb.append(substring.toUpperCase());
                                sb.append(substring2);
                                sb.append(" ");
                            }
                            icon.setTitle(sb.toString().trim());
                        }
                    }
                }
                // The sorted list is written back to its section, and sections stay in XML order.
                if (z && context.getResources().getBoolean(R.bool.enable_icons_sort)) {
                    Collections.sort(icons, IconItem.TitleComparator);
                    section.setIcons(icons);
                }
            }
            CandyBar.getConfig().getClass();
        }
    }

    /**
     * A null view is a no-op. Grid and staggered layout managers get the new count through u1 or
     * c1 followed by p0, and any other manager is left unchanged.
     */
    public static void setSpanCount(int spanCount, RecyclerView recyclerView) {
        if (recyclerView != null) {
            try {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Exceptions from either layout manager are caught below and ignored, so the call
                // never fails.
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    gridLayoutManager.u1(spanCount);
                    gridLayoutManager.p0();
                    return;
                }
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    staggeredGridLayoutManager.c1(spanCount);
                    staggeredGridLayoutManager.p0();
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Returns the saved file's path, or null when writing fails. On a name clash, the listener
     * held by actionDispatcher.target receives the new file name.
     */
    public static String saveDrawableAsPng(ArrayList arrayList, File file, Drawable drawable, String str, ActionDispatcher actionDispatcher) {
        Bitmap bitmap = BitmapUtil.toBitmap(3, drawable);
        String fileName = str + ".png";
        File file2 = new File(file, fileName);
        String str2 = null;
        try {
            // The 2 ms pause means successive calls on one thread read different millisecond
            // values for the rename suffix.
            Thread.sleep(2L);
            // arrayList holds paths already used. A clash turns "name.png" into
            // "name_<millis>.png".
            if (arrayList.contains(file2.toString())) {
                fileName = fileName.replace(".png", "_" + System.currentTimeMillis() + ".png");
                file2 = new File(file, fileName);
                ((RenameListener) actionDispatcher.target).onRenamed(fileName);
            }
            // The stream is closed even when compressing or flushing throws.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
            // The path is assigned only after the write succeeds, so the catch below returns null.
            str2 = file.toString() + "/" + fileName;
            return str2;
        } catch (Exception | OutOfMemoryError e) {
            Log.getStackTraceString(e);
            return str2;
        }
    }

    /**
     * Takes colorSecondary from the scroller's theme; a null scroller is ignored.
     */
    public static void tintFastScroller(RecyclerFastScroller recyclerFastScroller) {
        if (recyclerFastScroller == null) {
            return;
        }
        int i = ThemeUtils.getAttributeColor(R.attr.colorSecondary, recyclerFastScroller.getContext());
        // The bar uses the color at 80% alpha, and the idle handle uses it unchanged.
        recyclerFastScroller.setBarColor(ThemeUtils.adjustAlpha(i, 0.8f));
        recyclerFastScroller.setHandleNormalColor(i);
        // The pressed handle keeps hue and saturation and scales HSV value by 0.7, so value 1.0
        // becomes 0.7.
        float[] fArr = new float[3];
        Color.colorToHSV(i, fArr);
        fArr[2] = fArr[2] * 0.7f;
        recyclerFastScroller.setHandlePressedColor(Color.HSVToColor(fArr));
    }

    /**
     * Picks black as the base when the primary text color is dark, and white otherwise.
     */
    public static void tintCheckBox(CheckBox checkBox, int i) {
        int a = ColorHelper.isDark(ColorHelper.resolveAttrColor(android.R.attr.textColorPrimary, 0, checkBox.getContext())) ? -16777216 : -1;
        // The four rows pair in order with the colors below: enabled and unchecked uses
        // colorControlNormal, enabled and checked uses i, and both disabled states use the base at
        // 30% alpha.
        int[][] iArr = {new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}};
        int a2 = ColorHelper.withAlpha(a, 0.3f);
        int[] iArr2 = {ColorHelper.resolveAttrColor(R.attr.colorControlNormal, 0, checkBox.getContext()), i, a2, a2};
        checkBox.setButtonTintList(new ColorStateList(iArr, iArr2));
    }

    /**
     * ColorStateList uses the first row that matches. Disabled gets colorControlNormal, enabled
     * but neither pressed nor focused also gets it, and the empty row gives i to the rest.
     */
    public static void tintEditText(EditText editText, int i) {
        int[] iArr = {ColorHelper.resolveAttrColor(R.attr.colorControlNormal, 0, editText.getContext()), ColorHelper.resolveAttrColor(R.attr.colorControlNormal, 0, editText.getContext()), i};
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{-android.R.attr.state_pressed, -android.R.attr.state_focused}, new int[0]}, iArr);
        // A TintableEditText is tinted through setSupportBackgroundTintList; any other EditText
        // uses the framework's setBackgroundTintList.
        if (editText instanceof TintableEditText) {
            ((TintableEditText) editText).setSupportBackgroundTintList(colorStateList);
        } else {
            editText.setBackgroundTintList(colorStateList);
        }
        // Tint the cursor through TextView's private editor fields
        try {
            // Reads the cursor drawable id from TextView, then the editor object that holds the
            // cursor drawables.
            Field declaredField = TextView.class.getDeclaredField("mCursorDrawableRes");
            declaredField.setAccessible(true);
            int i2 = declaredField.getInt(editText);
            Field declaredField2 = TextView.class.getDeclaredField("mEditor");
            declaredField2.setAccessible(true);
            Object obj = declaredField2.get(editText);
            Field declaredField3 = obj.getClass().getDeclaredField("mCursorDrawable");
            declaredField3.setAccessible(true);
            // Two copies of the cursor drawable are tinted with SRC_IN, which keeps the shape and
            // replaces its color with i.
            Drawable[] drawableArr = {editText.getContext().getDrawable(i2), editText.getContext().getDrawable(i2)};
            drawableArr[0].setColorFilter(i, PorterDuff.Mode.SRC_IN);
            drawableArr[1].setColorFilter(i, PorterDuff.Mode.SRC_IN);
            // A missing field or any other reflection failure is only printed, so the background
            // tint above still applies.
            declaredField3.set(obj, drawableArr);
        } catch (NoSuchFieldException e) {
            e.getMessage();
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Abstract pair for subclasses to read and write a float fraction on a target object; the
     * static helpers above do not use them.
     */
    public abstract float getValueFraction(Object obj);

    public abstract void setValueFraction(Object obj, float f);
}
