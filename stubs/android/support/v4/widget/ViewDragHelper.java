// Stand-in for the Android support library's ViewDragHelper: only the members DrawerLayout's callback in ads2 uses.
package android.support.v4.widget;

import android.view.View;

public class ViewDragHelper {
    public int ʾ;

    /** Moves the child to the given left and top at once; no slide is left to continue. */
    public boolean ˊ(View child, int finalLeft, int finalTop) {
        child.offsetLeftAndRight(finalLeft - child.getLeft());
        child.offsetTopAndBottom(finalTop - child.getTop());
        return false;
    }
}
