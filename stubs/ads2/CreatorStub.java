// Stand-in for Play services' generated settings-manager creator stub: its creator wraps the binder.
package ads2;

import android.os.IBinder;
import android.os.IInterface;

final class CreatorStub {
    static final CreatorStub creator = new CreatorStub();

    IInterface asInterface(IBinder binder) {
        return BinderInterface.asInterface(binder);
    }
}
