/*
 * Holds the title and calendar grid of one month for a RecyclerView row. It marks the title as an
 * accessibility heading and hides the title when the caller passes false.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.datepicker.MaterialCalendarGridView;
import com.oblavex.oneyou.themed.R;

import java.util.WeakHashMap;

public final class MonthViewHolder extends RecyclerHolder {
    public final MaterialCalendarGridView monthGrid;
    public final TextView monthTitle;

    public MonthViewHolder(LinearLayout linearLayout, boolean titleVisible) {
        super(linearLayout);
        this.monthTitle = (TextView) linearLayout.findViewById(R.id.month_title);
        WeakHashMap viewMap = ViewCompatStore.viewMap;
        // Stores Boolean.TRUE on the title view under the accessibility-heading tag.
        new ViewTagSetter(R.id.tag_accessibility_heading, Boolean.class, 0, 28, (byte)3)
                .set(this.monthTitle, Boolean.TRUE);
        this.monthGrid = (MaterialCalendarGridView) linearLayout.findViewById(R.id.month_grid);
        
        if (!titleVisible) {
            // 8 is View.GONE, so the hidden title takes no layout space.
            this.monthTitle.setVisibility(8);
        }
    }
}
