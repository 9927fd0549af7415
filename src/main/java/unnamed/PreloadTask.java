/*
 * first and second change type with the tag: with tag 14 they are the popup activity and a shared
 * one-element flag, otherwise the adapter and the popup activity. The appfilter path fills a
 * static map under that map's own lock. It sets the static initialized flag only after parsing
 * ends and hands notifyDataSetChanged to the UI thread, so binding sees the finished cache.
 */
package unnamed;

import android.content.res.XmlResourceParser;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.oblavex.oneyou.themed.R;
import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderPopupActivity;

import org.xmlpull.v1.XmlPullParser;

/**
 * Tag 13 (background thread): reads the icon pack's appfilter into MiniFolderAdapter.iconNameCache
 * ("ComponentInfo{pkg/cls}" to drawable name), then marks the caches ready and rebinds the popup.
 * Tag 14 (posted on the sheet): ends the initial hidden state and slides the bottom sheet open.
 */
public final class PreloadTask implements Runnable {
    public final Object first;
    public final Object second;
    public final byte tag;

    public PreloadTask(Object first, Object second, byte tag) {
        this.first = first;
        this.second = second;
        this.tag = tag;
    }

    @Override
    public void run() {
        if (tag == 14) {
            MiniFolderPopupActivity activity = (MiniFolderPopupActivity) first;
            ((boolean[]) second)[0] = false;
            if (activity.bottomSheetBehavior != null) activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            return;
        }
        MiniFolderAdapter adapter = (MiniFolderAdapter) first;
        MiniFolderPopupActivity activity = (MiniFolderPopupActivity) second;
        try (XmlResourceParser parser = activity.getResources().getXml(R.xml.appfilter)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    String component = parser.getAttributeValue(null, "component");
                    String drawable = parser.getAttributeValue(null, "drawable");
                    // Items lacking either attribute are skipped; a repeated component keeps the
                    // drawable of its last item.
                    if (component != null && drawable != null) {
                        synchronized (MiniFolderAdapter.iconNameCache) {
                            MiniFolderAdapter.iconNameCache.put(component, drawable);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set even when parsing failed, so the adapter goes on with whatever entries were stored.
        MiniFolderAdapter.initialized = true;
        activity.runOnUiThread(adapter::notifyDataSetChanged);
    }
}
