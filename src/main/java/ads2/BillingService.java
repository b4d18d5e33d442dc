/*
 * Wraps the bound binder as an IInAppBillingService and consumes purchases through it. attach must
 * run before consumePurchase, which answers 6 until then.
 */
package ads2;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

/**
 * The ad SDK's handle on Play's billing service once it is bound.
 */
public final class BillingService {
    private Context context;
    /** Null until attach, and again once unbound. */
    public IInAppBillingService service;

    public BillingService(Context context) {
        this.context = context;
    }

    public final void attach(IBinder binder) {
        this.service = IInAppBillingService.Stub.asInterface(binder);
    }

    /** Play's response code; 6 (error) when the service is gone or fails. */
    public final int consumePurchase(String packageName, String purchaseToken) {
        // The field is read once into a local, so a null set between the check and the call cannot
        // reach the remote call.
        IInAppBillingService billing = this.service;
        if (billing == null) {
            return 6;
        }
        try {
            // The first argument fills the service's API-version parameter.
            return billing.consumePurchase(3, packageName, purchaseToken);
        } catch (RemoteException e) {
            return 6;
        }
    }
}
