// Stand-in for Play services' remote service client base: binds nothing (Play services are never there), so no service is ever connected.
package ads2;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Looper;

public abstract class AdRequestParams2<T> {
    public interface AdRequestCallback {
    }

    final Context context;
    final Looper looper;
    T service;

    /**
     * The connected and failed listeners are dropped, so neither is ever called, unlike Play
     * services' client, which calls them on connection.
     */
    protected AdRequestParams2(Context context, Looper looper, AdsCore.Listener connected, AdsCore.Listener failed) {
        this.context = context;
        this.looper = looper;
    }

    protected abstract T toInterface(IBinder binder);

    protected abstract String getServiceAction();

    protected abstract String getInterfaceDescriptor();

    protected T awaitService() throws DeadObjectException {
        if (service == null) {
            throw new DeadObjectException();
        }
        return service;
    }
}
