/*
 * Runs once a billing request finishes, recording a completed purchase and consuming it. It reads
 * the first purchase from the task and the first billing result, and only when a billing helper
 * exists and the response code is 0 does it store the purchase in qk_iap, consume it and clear the
 * pending listener. A gift purchase also stores the user id read from its payload, and coin
 * purchases are matched against BillingManager.COIN_SKUS. Every other outcome falls through to
 * hiding progress on the pending and popup listeners.
 */
package ads2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

final class PurchaseHandler implements Runnable {
    private PurchaseTask task;
    private ArrayList purchases;

    PurchaseHandler(PurchaseTask task, ArrayList purchases) {
        super();
        this.task = task;
        this.purchases = purchases;
    }

    @Override
    public final void run() {
        BillingHelper.OnPurchaseListener session = this.task.session;
        // Only element 0 of each list is read, so both lists must be non-empty or get(0) throws.
        Purchase purchase = (Purchase) this.task.purchases.get(0);
        BillingResult result = (BillingResult) this.purchases.get(0);
        if ((BillingManager.getBillingHelper(session.manager) != null) && (result.responseCode == 0)) {
            // Payload parts: for a gift, part 0 is the recipient user id and an optional part 1
            // names the origin; for coins, a single part is the origin.
            String[] payload = BillingManager.splitPayload(purchase.payload);
            String sku = purchase.sku;
            if (sku.equals("gift_premium")) {
                // Long.parseLong throws NumberFormatException if part 0 is not a number.
                long userId = Long.parseLong(payload[0]);
                GameDatabase gameDatabase = BillingManager.getDatabase(session.manager);
                SQLiteDatabase writableDatabase = gameDatabase.helper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("iap_sku", purchase.sku);
                values.put("iap_itemType", purchase.itemType);
                values.put("iap_jsonData", purchase.jsonData);
                values.put("iap_signature", purchase.signature);
                values.put("user_id", Long.valueOf(userId));
                writableDatabase.insert("qk_iap", null, values);
                BillingManager.consumeGiftPurchase(BillingManager.getActivity(session.manager),
                                                   BillingManager.getDatabase(session.manager), purchase,
                                                   session.pending, BillingManager.getPopupListener(session.manager),
                                                   BillingManager.getCallback(session.manager));
                // Cleared once the listener has been handed to the consume call.
                session.pending = null;
                if (payload.length == 2) {
                    String origin = payload[1];
                    // An empty origin logs nothing; otherwise origin shop with sku gift_premium
                    // logs the event shop_purchase_gift_premium.
                    if (!TextUtils.isEmpty(origin))
                        FlurryAgent.logEvent(String.format("%s_purchase_%s", origin, sku));
                }
                return;
            }
            // A SKU other than the gift is checked against the coin list; a match stores the
            // purchase without a user id and consumes it.
            for (String sku2 : BillingManager.COIN_SKUS) {
                if (sku.equals(sku2)) {
                    GameDatabase database = BillingManager.getDatabase(session.manager);
                    SQLiteDatabase writableDatabase2 = database.helper.getWritableDatabase();
                    ContentValues values2 = new ContentValues();
                    values2.put("iap_sku", purchase.sku);
                    values2.put("iap_itemType", purchase.itemType);
                    values2.put("iap_jsonData", purchase.jsonData);
                    values2.put("iap_signature", purchase.signature);
                    writableDatabase2.insert("qk_iap", null, values2);
                    BillingManager.consumePurchase(BillingManager.getActivity(session.manager),
                                                   BillingManager.getDatabase(session.manager), purchase,
                                                   session.pending, BillingManager.getPopupListener(session.manager),
                                                   BillingManager.getCallback(session.manager));
                    session.pending = null;
                    // Coin payloads log only when they have exactly one part, the origin.
                    if (payload.length == 1) {
                        String origin = payload[0];
                        if (!TextUtils.isEmpty(origin))
                            FlurryAgent.logEvent(String.format("%s_purchase_%s", origin, sku));
                    }
                    return;
                }
            }
        }
        // Failed purchase or unknown SKU: notify and reset the pending state
        if (session.pending != null) {
            session.pending.hideProgressAfterError();
            session.pending = null;
        }
        BillingManager.getPopupListener(session.manager).hideProgressAfterError();
    }
}
