/*
 * Handles per-row actions of the friend list. Removing a friend sends the request through the API,
 * and FriendPlayListener then updates the local table and the list. The gift action opens the
 * premium-gift popup.
 */
package ads2;

import android.view.View;

import se.brisatra.quizkampen.views.GiftPremiumButton;

final class FriendListListener implements ResultCallback
{
    final FriendSearchActivity activity;
    
    FriendListListener(FriendSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void detach(Player friend)
    {
        HttpClientManager.getApi(this.activity).removeFriend(friend, 
                                              this.activity, 
                                              new FriendPlayListener(this, friend));
    }

    @Override
    public final void attach(View giftPremiumButton, Player friend)
    {
        // The cast expects a GiftPremiumButton, so any other view passed in throws
        // ClassCastException.
        this.activity.activityHelper.showGiftPopup((GiftPremiumButton)giftPremiumButton, friend, "friends");
    }
}
