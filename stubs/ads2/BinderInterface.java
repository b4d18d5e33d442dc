// Stand-in for Play services' generated binder proxies: an interface over the binder it wraps.
package ads2;

import android.os.IBinder;
import android.os.IInterface;

final class BinderInterface implements IInterface {
    private final IBinder binder;

    private BinderInterface(IBinder binder) {
        this.binder = binder;
    }

    static IInterface asInterface(IBinder binder) {
        return binder == null ? null : new BinderInterface(binder);
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
