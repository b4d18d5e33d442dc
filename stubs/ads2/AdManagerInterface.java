// Stand-in for Play services' ad manager interface and its binder stub.
package ads2;

import android.os.IBinder;
import android.os.IInterface;

public interface AdManagerInterface {
    final class Stub {
        static AdManagerInterface asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(AdManagerInterface.class.getName());
            // A remote binder gives null here, unlike a generated AIDL stub, which wraps it in a
            // proxy.
            return local instanceof AdManagerInterface ? (AdManagerInterface) local : null;
        }
    }
}
