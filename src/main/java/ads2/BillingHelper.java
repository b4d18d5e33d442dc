/*
 * Wraps Play's in-app billing v3 service for one-time "inapp" items. Setup runs as a chain of
 * callbacks: Connection stores the bound service and checks that billing works, SetupCallback
 * loads the store listings for the gift SKUs, and InventoryCallback stores them in the
 * BillingManager and marks it ready. A purchase goes from launchPurchaseFlow through Play's buy
 * screen to handleActivityResult, which checks the result and its signature and passes it to an
 * OnPurchaseListener. That listener either consumes the purchase on a background thread or hides
 * the progress. Every step checks the shared service, setupDone and disposed fields, and dispose
 * clears them all.
 */
package ads2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to Play's in-app billing service (v3): setup, the store listings, the buy flow with its
 * activity result, and consuming what was bought. BillingManager binds the service.
 */
public final class BillingHelper {
    /**
     * Results with this code belong to the buy flow; the activity must pass them to
     * handleActivityResult.
     */
    static final int REQUEST_CODE = 10001;
    /**
     * Only one-time items are queried, bought and consumed; subscriptions never are.
     */
    static final String ITEM_TYPE = "inapp";

    /** Seed of the hidden names BillingManager reads through decode. */
    static int stringKey;

    boolean disposed;
    /**
     * True only when isBillingSupported returned 0.
     */
    boolean setupDone;
    /**
     * Set when a buy or consume starts, and cleared on a buy's failure or its result.
     */
    boolean asyncInProgress;
    Context context;
    ServiceConnection serviceConnection;
    /**
     * Null until the service connects, and null again after a disconnect or dispose.
     */
    IInAppBillingService service;
    private String signatureKey;
    /**
     * Holds a listener only while the buy screen is open; handleActivityResult takes it and clears
     * it, so each result is delivered once.
     */
    private OnPurchaseListener purchaseListener;

    public BillingHelper(Context context, String signatureKey) {
        // The application context is kept, so the helper holds no reference to the calling
        // activity.
        this.context = context.getApplicationContext();
        this.signatureKey = signatureKey;
    }

    /**
     * Gives back a name hidden in the code. The table it reads is missing from the sources and the
     * names stay hidden, so every call fails; BillingManager then ends setup as on a device without
     * billing (result code 3).
     */
    static String decode(int seed, int offset, int length) {
        throw new IllegalStateException(new UnsupportedOperationException("BillingHelper: the table of hidden names is missing"));
    }

    /** Starts Play's buy screen for the item; the outcome comes to the listener. */
    public final void launchPurchaseFlow(Activity activity, String sku, OnPurchaseListener listener, String payload) {
        // Failures are reported to the listener, not thrown; -1009 means setup has not finished or
        // the helper was disposed.
        if (disposed || !setupDone || service == null) {
            listener.onPurchaseFinished(new BillingResult(-1009, "Billing is not set up."), null);
            return;
        }
        asyncInProgress = true;
        try {
            // API version 3 and the "inapp" type; Play sends the payload back with the purchase.
            Bundle buyIntentBundle = service.getBuyIntent(3, context.getPackageName(), sku, ITEM_TYPE, payload);
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            // Any nonzero RESPONSE_CODE ends the flow and is passed on as is.
            if (response != 0) {
                asyncInProgress = false;
                listener.onPurchaseFinished(new BillingResult(response, "Unable to buy item."), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // The listener is stored before the screen starts, so the later activity result can
            // find it.
            purchaseListener = listener;
            // An empty fill-in intent and zero flags; the result comes back to the activity with
            // REQUEST_CODE.
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), REQUEST_CODE, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException | RemoteException e) {
            asyncInProgress = false;
            // Both a failed send and a RemoteException are reported as -1004.
            listener.onPurchaseFinished(new BillingResult(-1004, "Failed to send the buy intent."), null);
        }
    }

    /**
     * The buy screen's result: true when it was ours. A purchase counts only when its signature
     * verifies against the app's key.
     */
    public final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false leaves the result to the activity, whether it has another request code
        // or no buy is pending.
        if (requestCode != REQUEST_CODE || purchaseListener == null) {
            return false;
        }
        OnPurchaseListener listener = purchaseListener;
        // Cleared before the callback, so a listener that starts a new purchase does not have its
        // new listener wiped afterwards.
        purchaseListener = null;
        asyncInProgress = false;
        if (data == null) {
            listener.onPurchaseFinished(new BillingResult(-1002, "Null data in the purchase result."), null);
            return true;
        }
        // A missing code reads as 0, which counts as success.
        int response = data.getIntExtra("RESPONSE_CODE", 0);
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        // Checks run in order: cancelled, then a Play error or missing data, then the signature,
        // then parsing. Example: RESULT_OK with code 0 but no signature gives -1008.
        if (resultCode != Activity.RESULT_OK) {
            listener.onPurchaseFinished(new BillingResult(-1005, "The purchase was cancelled."), null);
        } else if (response != 0 || purchaseData == null || signature == null) {
            listener.onPurchaseFinished(new BillingResult(response != 0 ? response : -1008, "The purchase failed."), null);
        } else if (!verify(purchaseData, signature)) {
            listener.onPurchaseFinished(new BillingResult(-1003, "Signature verification failed."), null);
        } else {
            try {
                // A JSONException from the Purchase constructor is reported as -1002.
                listener.onPurchaseFinished(new BillingResult(0, "Success"), new Purchase(ITEM_TYPE, purchaseData, signature));
            } catch (JSONException e) {
                listener.onPurchaseFinished(new BillingResult(-1002, "Bad purchase data."), null);
            }
        }
        return true;
    }

    private boolean verify(String purchaseData, String signature) {
        try {
            return SignatureVerifier.verify(signatureKey, purchaseData, signature);
        } catch (Exception e) {
            // A verifier that cannot run lets nothing pass.
            return false;
        }
    }

    /** Consumes the bought items off the main thread; the results go to PurchaseHandler. */
    final void consumeAsync(OnPurchaseListener session, Purchase purchase) {
        // The single purchase goes in a one-item list, and each call starts its own thread.
        asyncInProgress = true;
        ArrayList<Purchase> purchases = new ArrayList<Purchase>();
        purchases.add(purchase);
        new Thread(new PurchaseTask(this, session, purchases)).start();
    }

    final BillingResult consume(Purchase purchase) {
        // A local copy of the service keeps a disconnect from nulling it between the check and the
        // call.
        IInAppBillingService billing = service;
        if (billing == null) {
            return new BillingResult(-1009, "Billing is not set up.");
        }
        try {
            // The message reads "Consumed." whatever Play returns, so callers must check the code.
            return new BillingResult(billing.consumePurchase(3, context.getPackageName(), purchase.token), "Consumed.");
        } catch (RemoteException e) {
            return new BillingResult(-1001, "Remote exception while consuming.");
        }
    }

    /** The store listings of the items. */
    final Inventory queryInventory(List<String> skus) throws RemoteException, JSONException {
        // Precondition: setup has finished; service is used with no null check, and remote and
        // JSON errors go to the caller.
        Bundle query = new Bundle();
        // The SKUs are copied into an ArrayList, the list type putStringArrayList takes.
        query.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(skus));
        Bundle details = service.getSkuDetails(3, context.getPackageName(), ITEM_TYPE, query);
        Inventory inventory = new Inventory();
        ArrayList<String> list = details.getStringArrayList("DETAILS_LIST");
        if (list != null) {
            // Listings are keyed by SKU, so a repeated SKU keeps its last listing; without a
            // DETAILS_LIST the inventory is empty.
            for (String json : list) {
                SkuDetails skuDetails = new SkuDetails(json);
                inventory.skuDetails.put(skuDetails.sku, skuDetails);
            }
        }
        return inventory;
    }

    /** Unbinds the service; the helper is not used again. */
    public final void dispose() {
        // setupDone is cleared before unbinding, so nothing sees the helper as ready while it
        // shuts down.
        setupDone = false;
        if (serviceConnection != null && context != null) {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
                // The service was never bound.
            }
        }
        // From here on, launchPurchaseFlow reports -1009 and a late connection is ignored.
        disposed = true;
        context = null;
        serviceConnection = null;
        service = null;
        purchaseListener = null;
    }

    /** The connection to Play's billing service: checks that in-app billing works and ends setup. */
    static final class Connection implements ServiceConnection {
        private BillingHelper helper;
        private SetupCallback setupCallback;

        Connection(BillingHelper helper, SetupCallback setupCallback) {
            this.helper = helper;
            this.setupCallback = setupCallback;
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            // A connection that arrives after dispose leaves the helper as it is.
            if (helper.disposed) {
                return;
            }
            helper.service = IInAppBillingService.Stub.asInterface(binder);
            int response;
            try {
                response = helper.service.isBillingSupported(3, helper.context.getPackageName(), ITEM_TYPE);
            } catch (RemoteException e) {
                // A failed remote call is reported as -1001, so setup still ends with a result.
                response = -1001;
            }
            helper.setupDone = response == 0;
            // The callback runs on success and on failure alike.
            setupCallback.onSetupFinished(new BillingResult(response, response == 0 ? "Setup successful." : "Billing v3 not supported."));
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            // setupDone stays true after a disconnect; launchPurchaseFlow still refuses to buy
            // because service is null.
            helper.service = null;
        }
    }

    /** End of setup: on success the store listings of the gift and coin items are loaded. */
    static final class SetupCallback {
        private BillingManager manager;
        private InventoryCallback inventoryCallback;

        SetupCallback(BillingManager manager, InventoryCallback inventoryCallback) {
            this.manager = manager;
            this.inventoryCallback = inventoryCallback;
        }

        final void onSetupFinished(BillingResult result) {
            BillingHelper helper = BillingManager.getBillingHelper(manager);
            // On failure, or when the manager has no helper, the chain stops here and
            // InventoryCallback is never called.
            if (!result.isSuccess() || helper == null) {
                return;
            }
            try {
                inventoryCallback.onInventoryLoaded(result, helper.queryInventory(BillingManager.getGiftSkus(manager)));
            } catch (RemoteException | JSONException e) {
                // A failed query is passed on as -1001 with no inventory, which InventoryCallback
                // ignores.
                inventoryCallback.onInventoryLoaded(new BillingResult(-1001, "Failed to load the store listings."), null);
            }
        }
    }

    /** Store listings loaded: billing is ready and the screen is told. */
    static final class InventoryCallback {
        private BillingManager manager;

        InventoryCallback(BillingManager manager, byte unused) {
            this.manager = manager;
        }

        final void onInventoryLoaded(BillingResult result, Inventory inventory) {
            // A failed load leaves the manager not ready, and the screen is not told.
            if (!result.isSuccess()) {
                return;
            }
            // The inventory is stored before markReady, so a ready manager always has its
            // listings.
            manager.inventory = inventory;
            BillingManager.markReady(manager);
            // The screen callback is optional.
            if (BillingManager.getCallback(manager) != null) {
                BillingManager.getCallback(manager).onSetupFinished();
            }
        }
    }

    /**
     * One buy flow: a bought item is consumed with Play and then stored and sent to the server by
     * PurchaseHandler; a failed one hides the progress.
     */
    static final class OnPurchaseListener {
        BillingManager manager;
        BillingManager.ProgressListener pending;

        OnPurchaseListener(BillingManager manager, BillingManager.ProgressListener pending) {
            this.manager = manager;
            this.pending = pending;
        }

        final void onPurchaseFinished(BillingResult result, Purchase purchase) {
            BillingHelper helper = BillingManager.getBillingHelper(manager);
            // Consuming needs a successful result, a purchase and a live helper; after that,
            // PurchaseHandler takes over the progress.
            if (result.isSuccess() && purchase != null && helper != null) {
                helper.consumeAsync(this, purchase);
                return;
            }
            // The pending progress is hidden once and then dropped, so a later failure report does
            // not hide it again.
            if (pending != null) {
                pending.hideProgressAfterError();
                pending = null;
            }
            // The popup listener's progress is hidden on every failure.
            BillingManager.getPopupListener(manager).hideProgressAfterError();
        }
    }
}
