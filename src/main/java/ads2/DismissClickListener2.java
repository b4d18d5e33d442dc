/*
 * Closes the premium popup if it is showing and clears it on the activity, then destroys any
 * banner ad and builds a new one. An exception during the banner steps ends the click quietly.
 */
package ads2;

import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {
    private GameActivity owner;
    DismissClickListener2(GameActivity activity) {
        owner = activity;
    }
    @Override
    public final void onClick(View v) {
        if ((owner.premiumPopup != null) && owner.premiumPopup.isShowing()) owner.premiumPopup.dismiss();
        GameActivity.clearPremiumPopup(owner);
        try {
            if (owner.bannerAd != null) {
                owner.bannerAd.destroy();
            }
            owner.setupBanner();
            return;
        }
        catch (Exception e) {
            return;
        }
    }
}
