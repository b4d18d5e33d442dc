/*
 * Finishes an in-app purchase from an activity result. bind checks that the result intent reports
 * success, then binds to the billing service with this object as the connection.
 * onServiceConnected attaches the binder, reads and parses the purchase data from the intent, and
 * consumes it. When consumption succeeds it saves the stored pair, then unbinds. All fields are
 * set by the constructor and returned as they are by the getters.
 */
package ads2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

@Keep
public final class BillingServiceConnection extends InAppPurchase.Base implements ServiceConnection {
    private BillingService billingService;
    private boolean connected = false;
    private Intent data;
    private Context context;
    private String productId;
    private StoredPair purchase;
    private int requestCode;

    @Override
    public final void bind() {
        ServiceLocator.getBillingResponseUtils();
        int responseCode = BillingResponseUtils.getResponseCode(this.data);
        // Binding happens only when requestCode is -1 and the response code read from the result
        // intent is 0. Any other combination returns without binding.
        if (this.requestCode != -1 || responseCode != 0) {
            return;
        }
        this.billingService = new BillingService(this.context);
        // setPackage makes the intent explicit, which bindService requires on recent Android
        // releases.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        IntentResolver.prepare();
        Context context2 = this.context;
        // When no service resolves the intent, no binding happens and onServiceConnected never
        // runs. Flag 1 is Context.BIND_AUTO_CREATE.
        if (IntentResolver.canResolve(context2, intent)) {
            context2.bindService(intent, this, 1);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        Log.isLoggable("Ads", 4);
        // The service reference is cleared so it matches the lost connection.
        this.billingService.service = null;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Log.isLoggable("Ads", 4);
        this.billingService.attach(iBinder);
        ServiceLocator.getBillingResponseUtils();
        Intent intent = this.data;
        // A missing result intent gives null purchase data. A null parse result ends the method
        // early.
        String purchaseData = intent == null ? null : intent.getStringExtra("INAPP_PURCHASE_DATA");
        ServiceLocator.getBillingResponseUtils();
        String parsedData = BillingResponseUtils.parseData(purchaseData);
        if (parsedData == null) {
            return;
        }
        // The stored pair is saved through PurchaseManager only when the consume call returns 0.
        if (this.billingService.consumePurchase(this.context.getPackageName(), parsedData) == 0) {
            PurchaseManager.getInstance(this.context).savePurchase(this.purchase);
        }
        IntentResolver.prepare();
        this.context.unbindService(this);
        this.billingService.service = null;
    }

    public BillingServiceConnection(Context context2, String productId, boolean connected, int requestCode, Intent intent, StoredPair storedPair) {
        this.productId = productId;
        this.requestCode = requestCode;
        this.data = intent;
        this.connected = connected;
        this.context = context2;
        this.purchase = storedPair;
    }

    @Override
    public final boolean isConnected() {
        return this.connected;
    }

    @Override
    public final String getProductId() {
        return this.productId;
    }

    @Override
    public final Intent getData() {
        return this.data;
    }

    @Override
    public final int getRequestCode() {
        return this.requestCode;
    }
}
