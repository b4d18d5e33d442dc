/*
 * Forwards to PopupWindow.showAsDropDown, passing the x offset, y offset and gravity through
 * unchanged.
 */
package ads2;

import android.view.View;
import android.widget.PopupWindow;

class PopupHelper
{

    public static void showAsDropDown(PopupWindow popup, View view, int i, int j, int k)
    {
        popup.showAsDropDown(view, i, j, k);
    }
}
