/*
 * Lays out a CoordinatorLayout child through layoutContent, then on the first k call creates a zd
 * holding the child. Each call records the child's top and left and offsets the child by its
 * distance from them. Subclasses can override layoutContent to change the layout step.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.WeakHashMap;

public abstract class ViewOffsetBehavior extends xq {

   public zd offsetHelper;

   @Override
   public boolean k(CoordinatorLayout parent, View child, int layoutDirection) {
       layoutContent(parent, child, layoutDirection);

       if (offsetHelper == null) {
           offsetHelper = new zd(0);
           offsetHelper.c = child;
       }
       zd helper = offsetHelper;
      
       View view = (View) helper.c;
       helper.a = view.getTop();
       helper.b = view.getLeft();

       zd helper2 = offsetHelper;
       View view2 = (View) helper2.c;
       int i = 0;

       // Static read of ey1.a; the value itself is not used
       WeakHashMap weakMap = ey1.a;
       // a and b were read from this same view just above, so both shifts come out as zero: with
       // top 40, 0 - (40 - 40) = 0.
       view2.offsetTopAndBottom(i - (view2.getTop() - helper2.a));
       view2.offsetLeftAndRight(-(view2.getLeft() - helper2.b));
       return true;
   }
   
   public void layoutContent(CoordinatorLayout parent, View view, int layoutDirection) {
      parent.o(view, layoutDirection);
   }
}
