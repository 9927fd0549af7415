/*
 * A popup menu list that reports pointer hover changes to a listener and maps the left and right
 * arrow keys to opening or closing submenus. On each hover event it resolves the row under the
 * pointer to a menu item, looking through any header wrapper. When that item differs from the one
 * held in hoveredItem, it sends an exit for the old item before an enter for the new one, so
 * hoveredItem is the state carried between events. The arrow key codes are fixed at construction
 * from the layout direction.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

public final class HoverMenuListView extends PopupListView {
    /**
     * While null, hover events go straight to the base list with no item tracking.
     */
    public MenuHoverListener hoverListener;
    /**
     * The item last reported through onItemHoverEnter, or null when the pointer is over no menu
     * item.
     */
    public MenuItemImpl hoveredItem;
    public final byte collapseKey;
    public final byte expandKey;

    public HoverMenuListView(Context context, boolean hoverEnabled) {
        super(context, hoverEnabled);
        // In right-to-left layouts the left arrow opens a submenu and the right arrow closes it.
        if (1 == context.getResources().getConfiguration().getLayoutDirection()) {
            // 21 and 22 are the Android left and right D-pad key codes, and direction 1 is
            // right-to-left.
            collapseKey = (byte) 22;
            expandKey = (byte) 21;
        } else {
            collapseKey = (byte) 21;
            expandKey = (byte) 22;
        }
    }

    @Override
    public final boolean onHoverEvent(MotionEvent event) {
        if (hoverListener != null) {

            ListAdapter adapter = getAdapter();

            int headersCount;
            MenuAdapter menuAdapter;

            // Header rows shift positions, so with one header the list position 3 maps to adapter
            // item 2.
            if (adapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) adapter;
                headersCount = headerAdapter.getHeadersCount();
                menuAdapter = (MenuAdapter) headerAdapter.getWrappedAdapter();
            } else {
                headersCount = 0;
                menuAdapter = (MenuAdapter) adapter;
            }

            MenuItemImpl item;
            // A hover exit leaves item null, so the listener gets an exit for whatever item was
            // hovered.
            if (event.getAction() != MotionEvent.ACTION_HOVER_EXIT) {
                final int position = pointToPosition((int) event.getX(), (int) event.getY());
                final int itemPos = position - headersCount;
                // -1 means no row is under the pointer. A negative itemPos means a header row, and
                // itemPos at or past the count means a footer row; all three give no item.
                final boolean hoveredItemExists = position != -1 && itemPos >= 0 && itemPos < menuAdapter.getCount();
                item = hoveredItemExists ? menuAdapter.getItem(itemPos) : null;
            } else {
                item = null;
            }

            // Items are compared by reference, so repeated move events over the same item fire
            // nothing.
            if (hoveredItem != item) {
                final MenuBuilder menuBuilder = menuAdapter.menuBuilder;
                if (hoveredItem != null) {
                    hoverListener.onItemHoverExit(menuBuilder, hoveredItem);
                }
                hoveredItem = item;
                if (hoveredItem != null) {
                    hoverListener.onItemHoverEnter(menuBuilder, hoveredItem);
                }
            }

        }
        return super.onHoverEvent(event);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The currently selected menu item view, if any.
        ListMenuItemView selectedItem = (ListMenuItemView) getSelectedView();
        // The expand key is consumed even when the item is disabled or has no submenu, so the list
        // never moves its selection on that key.
        if (selectedItem != null && keyCode == expandKey) {
            if (selectedItem.isEnabled() && selectedItem.getItemData().hasSubMenu()) {
                performItemClick(selectedItem, getSelectedItemPosition(), getSelectedItemId());
            }
            return true;
        } else if (selectedItem != null && keyCode == collapseKey) {
            // Clears the selection before closing this menu.
            setSelection(-1);

            final MenuAdapter adapter;
            ListAdapter listAdapter = getAdapter();
            if (listAdapter instanceof HeaderViewListAdapter) {
                adapter = (MenuAdapter) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
            } else {
                adapter = (MenuAdapter) listAdapter;
            }
            adapter.menuBuilder.close(false);

            return true;
        }
        // Other keys, and any key pressed with no selected view, get the default list handling.
        return super.onKeyDown(keyCode, event);
    }

    public void setHoverListener(MenuHoverListener listener) {
        this.hoverListener = listener;
    }
}
