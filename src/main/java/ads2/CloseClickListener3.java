/*
 * Routes a tap on the store popup's close button to the store listener's onClose2.
 */
package ads2;

import android.view.View;

final class CloseClickListener3 implements View.OnClickListener {
    private LifelineStoreView popup;
    CloseClickListener3(LifelineStoreView storeView) {
        popup = storeView;
    }
    @Override
    public final void onClick(View v) {
        popup.listener.onClose2();
    }
}
