/*
 * Passes a buy tap to the store's listener, using the item of the row two view levels above the
 * tapped button.
 */
package ads2;

import android.view.View;

final class BuyClickListener implements View.OnClickListener {
    private LifelineStoreView popup;
    BuyClickListener(LifelineStoreView storeView) {
        popup = storeView;
    }
    @Override
    public final void onClick(View v) {
        LifelineStoreView.LifelineItemView itemView = (LifelineStoreView.LifelineItemView)v.getParent().getParent();
        popup.listener.onBuy(itemView.item);
    }
}
