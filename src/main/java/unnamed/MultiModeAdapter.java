/*
 * ListView adapter whose mode byte picks one of three row kinds. Mode 0 shows checkable DialogItem
 * titles, mode 1 shows ChooserItem apps with icon, label and support text, and mode 2 shows
 * checkable ListEntry labels. The first constructor takes the row data in items, and the second
 * sets mode 2 and takes it in holders. getCount, getItem and getView read the same list in each
 * mode. In modes 0 and 2 the row at selectedPosition is shown checked, and every row's click goes
 * to an ItemClickListener built with that row's position.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.oblavex.oneyou.themed.R;

import java.util.ArrayList;
import java.util.List;

public final class MultiModeAdapter extends BaseAdapter {
    public final Context context;

    /**
     * Its role depends on mode: in mode 0 it lists the inflated DialogItemHolders, from the second
     * constructor it is the ListEntry data, and with mode 1 it stays null.
     */
    public Object holders;

    /**
     * Row data for modes 0 and 1; from the second constructor it starts empty and collects the
     * inflated ListEntryHolders.
     */
    public final List items;

    /**
     * Fixed at construction; only modes 0 and 2 use it to check a row.
     */
    public final int selectedPosition;

    public final byte mode;

    /** Told the position of the row the user picks (ItemClickListener). */
    public DialogInterface.OnClickListener listener;

    public MultiModeAdapter(AppCompatActivity activity, ArrayList itemlist, int checkedItemPosition, byte _mode) {
        super();
        mode = _mode;
          context = activity;

          items = itemlist;

          // Mode 1 never records holders, so nothing is created for it.
          if (_mode != 1) {
              holders = new ArrayList();
          }

          selectedPosition = checkedItemPosition;
      }

      public MultiModeAdapter(AppCompatActivity activity, List holdersList, int checkedItemPosition) {
          super();
          mode = 2;
          context = activity;

          holders = holdersList;

          // Starts empty because getView in mode 2 appends each newly inflated holder here.
          items = new ArrayList();
        selectedPosition = checkedItemPosition;
    }

    @Override
    public final int getCount() {
        // Mode 0 requires items to be an ArrayList for this cast.
        return mode == 0 ? ((ArrayList) items).size() : mode == 1 ? items.size() : ((List) holders).size();
    }

    @Override
    public final Object getItem(int n) {
        return mode == 0 ? ((ArrayList) items).get(n) : mode == 1 ? items.get(n) : ((List) holders).get(n);
    }

    @Override
    public final long getItemId(int n) {
        // Every mode uses the row position as its id.
        switch(mode) {
            case 0: {
                return n;
            }
            case 1: {
                return n;
            }
            default: {
                return n;
            }
        }
    }

     @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        final byte _mode = mode;
        final int _selectedPosition = selectedPosition;
        final List _items = items;
        final Context _context = context;
        switch(_mode) {
            case 0: {
                final DialogItemHolder vh12;

                // A row is inflated only when no view is recycled; its holder is stored in the
                // view's tag and added to holders, so holders grows once per inflated view, not
                // per position.
                if (view == null) {
                    view = View.inflate((AppCompatActivity)_context, R.layout.fragment_inapp_dialog_item_list, null);
                    final DialogItemHolder dialogItemHolder = new DialogItemHolder(view);
                    view.setTag(dialogItemHolder);
                    vh12 = dialogItemHolder;
                    ((ArrayList) holders).add(vh12);
                } else {
                    vh12 = ((DialogItemHolder) view.getTag());
                }
                // The check is set on every bind because a recycled row may still show an old
                // state; e.g. selectedPosition 2 checks only the third row.
                boolean bool = (_selectedPosition == position) ? true : false;
                vh12.checkBox.setChecked(bool);
                vh12.label.setText(((DialogItem) ((ArrayList) _items).get(position)).getTitle());
                // A new listener is made on each bind so a recycled row reports its current
                // position.
                vh12.row.setOnClickListener(new ItemClickListener(this, vh12, position, (byte)0));
                return view;
            }
            case 1: {

                final ChooserItemHolder vh1;

                if (view == null) {
                    view = View.inflate(_context, R.layout.fragment_intent_chooser_item_list, null);
                    final ChooserItemHolder chooserItemHolder = new ChooserItemHolder(view);
                    view.setTag(chooserItemHolder);
                    vh1 = chooserItemHolder;
                } else {
                    vh1 = ((ChooserItemHolder) view.getTag());
                }

               ImageView imageView = vh1.icon;
                TextView textView = vh1.subtitle;
                  ResolveInfo resolveInfo = ((ChooserItem) _items.get(position)).getResolveInfo();
                  Drawable drawable2;
                  // Any Exception or OutOfMemoryError while loading the icon falls back to the
                  // default app icon.
                  try {
                      drawable2 = resolveInfo.activityInfo.loadIcon(_context.getPackageManager());
                  } catch (OutOfMemoryError | Exception e) {
                      drawable2 = _context.getDrawable(Icons.ic_app_default);
                  }
                  imageView.setImageDrawable(drawable2);
                vh1.title.setText(((ChooserItem) _items.get(position)).getResolveInfo().loadLabel(_context.getPackageManager()).toString());
                // Support level 0 shows the supported text in the secondary text colour, 1 the
                // recommended text in colorSecondary, and any other value the not-supported text
                // in a fixed parsed colour.
                if (((ChooserItem) _items.get(position)).getSupportLevel() == 0) {
                    textView.setTextColor(ThemeUtils.resolveColor(android.R.attr.textColorSecondary, _context));
                    textView.setText(_context.getResources().getString(R.string.intent_email_supported));
                } else {
                    int i1;
                    if (((ChooserItem) _items.get(position)).getSupportLevel() == 1) {
                        i1 = ThemeUtils.resolveColor(R.attr.colorSecondary, _context);
                        textView.setTextColor(i1);
                        textView.setText(_context.getResources().getString(R.string.intent_email_recommended));
                    } else {
                        textView.setTextColor(Color.parseColor("#F44336"));
                        textView.setText(_context.getResources().getString(R.string.intent_email_not_supported));
                    }
                }
                vh1.row.setOnClickListener(new ItemClickListener(this, position, vh1));
                return view;
            }
            default: {
                final ListEntryHolder vh;

                    // Modes 0 and 2 need the context to be a AppCompatActivity; mode 1 uses it as a
                    // plain Context.
                    final AppCompatActivity _cast = (AppCompatActivity) _context;
                    // Same recycling as mode 0, but new holders go into items, because holders
                    // carries the row data here.
                    if (view == null) {
                        view = View.inflate(_cast, R.layout.fragment_inapp_dialog_item_list, null);
                        final ListEntryHolder listEntryHolder = new ListEntryHolder(view);
                        view.setTag(listEntryHolder);
                        vh = listEntryHolder;
                        ((ArrayList) _items).add(vh);
                    } else {
                        vh = ((ListEntryHolder) view.getTag());
                    }
                boolean equals = (_selectedPosition == position) ? true : false;
                vh.checkBox.setChecked(equals);
                // The label comes from ListEntry.getLabel with the activity, read from holders.
                vh.label.setText(((ListEntry)((List)holders).get(position)).getLabel(_cast));
                vh.row.setOnClickListener(new ItemClickListener(this, vh, position, (byte)2));
                return view;
            }
        }
    }

}
