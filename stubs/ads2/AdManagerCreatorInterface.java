// Stand-in for Play services' remote ad manager creator and its binder stub.
package ads2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.AdSizeParcel;

interface AdManagerCreatorInterface extends IInterface {
    IBinder createAdManager(ObjectWrapper context, AdSizeParcel size, String adUnitId, RequestOptions options, int version, int type) throws RemoteException;

    final class Stub {
        static IInterface asInterface(IBinder binder) {
            // A remote binder gives null here, where a generated AIDL stub would return a proxy
            // for it.
            return binder == null ? null : binder.queryLocalInterface(AdManagerCreatorInterface.class.getName());
        }
    }
}
