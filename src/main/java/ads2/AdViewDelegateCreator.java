/*
 * A remote creator tied to a fixed implementation class name, which turns a returned binder into a
 * typed proxy through the stub.
 */
package ads2;

import android.os.IBinder;
import android.os.IInterface;

public final class AdViewDelegateCreator extends RemoteCreator {
    public AdViewDelegateCreator() {
        super("com.google.android.gms.ads.NativeAdViewDelegateCreatorImpl");
    }

    @Override
    protected final IInterface createInterface(IBinder iBinder) {
        return AdViewDelegateStub.Proxy.asInterface(iBinder);
    }
}
