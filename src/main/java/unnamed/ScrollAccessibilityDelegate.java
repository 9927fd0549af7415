/*
 * Adjusts accessibility events, node info and actions for several kinds of view, with the
 * constructor's mode choosing the behavior. Mode 4 treats the host as a NestedScrollView: it
 * reports itself as a ScrollView, exposes its scroll position and range, and performs page-sized
 * scrolls. Node-info modes 0 to 3 first let the original delegate fill the node, then drop the
 * parent in some cases, the collection info or the scrollable flag. Any other mode hides the node
 * from the user. Events and actions for modes other than 4 are left to the base class.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public final class ScrollAccessibilityDelegate extends AccessibilityDelegateCompat {
    /**
     * Read by every override. Only 4 changes events and actions, while node info has separate
     * cases 0 to 4 and a default for all other values.
     */
    public final byte mode;

    public ScrollAccessibilityDelegate(byte mode) {
        super();
        this.mode = mode;
    }

    @Override
    public void onInitializeAccessibilityEvent(View v, AccessibilityEvent event) {
        switch (mode) {
            case 4:
                super.onInitializeAccessibilityEvent(v, event);
                NestedScrollView nestedScrollView = (NestedScrollView) v;
                event.setClassName(ScrollView.class.getName());
                // Scrollable only when content extends past the viewport, that is, when the scroll
                // range is positive.
                event.setScrollable(nestedScrollView.getScrollRange() > 0);
                event.setScrollX(nestedScrollView.getScrollX());
                event.setScrollY(nestedScrollView.getScrollY());
                event.setMaxScrollX(nestedScrollView.getScrollX());
                event.setMaxScrollY(nestedScrollView.getScrollRange());
                break;
            default:
                super.onInitializeAccessibilityEvent(v, event);
                break;
        }
    }

    /**
     * Every case hands the raw node to mOriginalDelegate before changing it, so that output is the
     * starting point.
     */
    @Override
    public final void onInitializeAccessibilityNodeInfo(View child, NodeInfoCompat info) {

        switch (this.mode) {
            case 0:
                final AccessibilityNodeInfo superNode = info.node;
                mOriginalDelegate.onInitializeAccessibilityNodeInfo(child, superNode);
                // 2 and 4 are View.IMPORTANT_FOR_ACCESSIBILITY_NO and
                // IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS; for such a child the parent
                // link is cleared.
                if (child.getImportantForAccessibility() == 4 || child.getImportantForAccessibility() == 2) {
                    superNode.setParent(null);
                }
                break;
            case 1:
                final AccessibilityNodeInfo _super = info.node;
                mOriginalDelegate.onInitializeAccessibilityNodeInfo(child, _super);
                _super.setCollectionInfo(null);
                break;
            case 2:
                final AccessibilityNodeInfo superView = info.node;
                mOriginalDelegate.onInitializeAccessibilityNodeInfo(child, superView);
                superView.setScrollable(false);
                break;
            case 3:
                final AccessibilityNodeInfo superRecyclerView = info.node;
                mOriginalDelegate.onInitializeAccessibilityNodeInfo(child, superRecyclerView);
                superRecyclerView.setCollectionInfo(null);
                break;
            case 4:
                final AccessibilityNodeInfo nestedScrollView = info.node;
                mOriginalDelegate.onInitializeAccessibilityNodeInfo(child, nestedScrollView);
                final NestedScrollView nestedScrollViewChild = (NestedScrollView) child;
                info.setClassName(ScrollView.class.getName());
                // Nothing is scrollable while disabled. Actions are added only in the directions
                // the view can still move; for example, at scrollY 0 with range 400 only forward
                // and down are added.
                if (nestedScrollViewChild.isEnabled()) {
                    int scrollRange = nestedScrollViewChild.getScrollRange();
                    if (scrollRange > 0) {
                        nestedScrollView.setScrollable(true);
                        if (nestedScrollViewChild.getScrollY() > 0) {
                            info.addAction(NodeAction.SCROLL_BACKWARD);
                            info.addAction(NodeAction.SCROLL_UP);
                        }
                        if (nestedScrollViewChild.getScrollY() < scrollRange) {
                            info.addAction(NodeAction.SCROLL_FORWARD);
                            info.addAction(NodeAction.SCROLL_DOWN);
                        }
                    }
                }
                break;
            default:
                final AccessibilityNodeInfo superPager = info.node;
                mOriginalDelegate.onInitializeAccessibilityNodeInfo(child, superPager);
                // Any other mode marks the node invisible to the user after the original delegate
                // fills it.
                superPager.setVisibleToUser(false);
                break;
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int action, Bundle arguments) {
        switch (mode) {
            case 4:
                // Base handling wins; the page scroll below runs only for actions it did not take.
                if (super.performAccessibilityAction(view, action, arguments)) {
                    return true;
                }

                NestedScrollView nestedScrollView = (NestedScrollView) view;
                if (!nestedScrollView.isEnabled()) {
                    return false;
                }

                // The page height is the on-screen visible part when the view is untransformed,
                // and otherwise its full height.
                int height = nestedScrollView.getHeight();
                Rect nestedScrollViewRect = new Rect();
                if (nestedScrollView.getMatrix().isIdentity() && nestedScrollView.getGlobalVisibleRect(nestedScrollViewRect)) {
                    height = nestedScrollViewRect.height();
                }

                switch (action) {
                    case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD:
                    case android.R.id.accessibilityActionScrollDown: {
                        // Example: visible height 600 with 20 padding at top and bottom gives a
                        // page of 560. At scrollY 100 with range 400, the target is min(660, 400)
                        // = 400, a y delta of 300.
                        int pageDown = height - nestedScrollView.getPaddingBottom() - nestedScrollView.getPaddingTop();
                        int targetScrollY = Math.min(nestedScrollView.getScrollY() + pageDown, nestedScrollView.getScrollRange());
                        // Already at the end, it returns false without scrolling.
                        if (targetScrollY != nestedScrollView.getScrollY()) {
                            // The x argument is the delta back to 0, and the y argument is the
                            // delta to the target.
                            nestedScrollView.u(0 - nestedScrollView.getScrollX(), targetScrollY - nestedScrollView.getScrollY(), true);
                            return true;
                        }
                        return false;
                    }
                    case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
                    case android.R.id.accessibilityActionScrollUp: {
                        int pageUp = height - nestedScrollView.getPaddingBottom() - nestedScrollView.getPaddingTop();
                        // Backward scrolling clamps at 0; with the numbers above, max(100 - 560,
                        // 0) = 0, a y delta of -100.
                        int targetScrollYBackward = Math.max(nestedScrollView.getScrollY() - pageUp, 0);
                        if (targetScrollYBackward != nestedScrollView.getScrollY()) {
                            nestedScrollView.u(0 - nestedScrollView.getScrollX(), targetScrollYBackward - nestedScrollView.getScrollY(), true);
                            return true;
                        }
                        return false;
                    }
                }

                // Mode 4 handles no other action id here.
                return false;
            default:
                return super.performAccessibilityAction(view, action, arguments);
        }
    }
}
