/*
 * Handles the confirm dialog for gifting premium to a player. On the positive button it shows
 * progress, then checks the local qk_iap table for a stored gift_premium row for that user. If a
 * stored purchase exists, it is consumed through BillingManager. Otherwise any stale row is
 * cleared, the server is asked whether the user can receive a gift, and GiftConfirmCallback
 * continues the flow.
 */
package ads2;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

final class GiftPurchaseListener
    implements DialogInterface.OnClickListener
{
    private BillingManager billing;
    private Player player;
    private GiftButtonCallback callback;
    private String productId;
    
    GiftPurchaseListener(BillingManager billing, Player player, GiftButtonCallback callback, String productId)
    {
        this.billing = billing;
        this.player = player;
        this.callback = callback;
        this.productId = productId;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Only the positive button acts; negative or neutral presses do nothing.
        switch (which) {
        case DialogInterface.BUTTON_POSITIVE: {
            long userId = player.id;
            billing.popupListener.showProgress();
            callback.showProgress();
            SQLiteDatabase readableDatabase = billing.database.helper.getReadableDatabase();
            Cursor cursor = readableDatabase.query("qk_iap", null, "user_id=? AND iap_sku =?",
                    new String[] {String.valueOf(userId), "gift_premium"}, null, null, null, null);
            // Only whether a row exists matters here, and the cursor and database are closed
            // before any further call.
            boolean hasPurchase = cursor.moveToFirst();
            cursor.close();
            readableDatabase.close();
            if (hasPurchase) {
                // Reuse a gift already bought for this user if it is still stored
                Purchase purchase = IapTable.findGiftPremium(userId, billing.database.helper);
                if (purchase != null) {
                    BillingManager.consumeGiftPurchase(billing.activity, billing.database, purchase, callback,
                            billing.popupListener, billing.callback);
                    return;
                }
                // A row for which IapTable finds no purchase is removed; e.g. user 42 then goes on
                // to the server check as if nothing had been stored.
                billing.database.clearPurchase(userId);
            }
            HttpClientManager.getApi(billing.activity).checkCanReceiveGift(Long.valueOf(userId), billing.activity,
                    new GiftConfirmCallback(billing, userId, productId, callback));
            break;
        }
        }
    }
}
