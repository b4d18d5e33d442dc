/*
 * Consumes each purchase in turn on the thread that calls run. It then posts the results to the
 * main looper through a handler created with the task.
 */
package ads2;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Consumes bought items with Play off the main thread, so each can be bought again, then hands the
 * results to a PurchaseHandler on the main thread.
 */
final class PurchaseTask implements Runnable {
    BillingHelper.OnPurchaseListener session;
    ArrayList<Purchase> purchases;
    private BillingHelper helper;
    private Handler handler = new Handler(Looper.getMainLooper());

    PurchaseTask(BillingHelper helper, BillingHelper.OnPurchaseListener session, ArrayList<Purchase> purchases) {
        this.helper = helper;
        this.session = session;
        this.purchases = purchases;
    }

    @Override
    public final void run() {
        ArrayList<BillingResult> results = new ArrayList<BillingResult>();
        for (Purchase purchase : purchases) {
            // The results stay in purchase order, one per purchase.
            results.add(helper.consume(purchase));
        }
        // The helper's in-progress flag is cleared before the results are posted. Another billing
        // call may therefore start before PurchaseHandler runs.
        helper.asyncInProgress = false;
        handler.post(new PurchaseHandler(this, results));
    }
}
