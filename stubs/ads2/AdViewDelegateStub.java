// Stand-in for Play services' generated native-ad-view delegate stub: its proxy wraps the binder.
package ads2;

import android.os.IBinder;
import android.os.IInterface;

final class AdViewDelegateStub {
    static final class Proxy {
        static IInterface asInterface(IBinder binder) {
            return BinderInterface.asInterface(binder);
        }
    }
}
