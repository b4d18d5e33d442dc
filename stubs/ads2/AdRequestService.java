// Stand-in for Play services' remote ad request service and its binder stub.
package ads2;

import android.os.IBinder;
import android.os.IInterface;

public interface AdRequestService extends IInterface {
    final class Stub {
        static AdRequestService toInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(AdRequestService.class.getName());
            // A remote binder gives null here, unlike a generated AIDL stub, which wraps it in a
            // proxy.
            return local instanceof AdRequestService ? (AdRequestService) local : null;
        }
    }
}
