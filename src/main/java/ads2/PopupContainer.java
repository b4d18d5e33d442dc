/*
 * Stacks a BankCardView header, centred horizontally, above a PopupView2. The header gets a fixed
 * id so the popup can be placed below it, and its size comes from the popup's title bar height.
 */
package ads2;

import android.content.Context;
import android.widget.RelativeLayout;

public class PopupContainer extends RelativeLayout
{
    public PopupView2 popup;
    public BankCardView header;

    public PopupContainer(Context context, int width)
    {
        super(context);

        popup = new PopupView2(context, width);

        header = new BankCardView(context, popup.height, false, null);
        header.setId(12515);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(header.scaledSize, header.baseSize);
        // Leaves a gap of 10% of the header's base size above the popup.
        params.setMargins(0, 0, 0, (int)(header.baseSize * 0.1f));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(header, params);

        params = new RelativeLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, header.getId());
        addView(popup, params);

    }
}
