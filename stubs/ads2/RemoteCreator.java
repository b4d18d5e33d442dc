// Stand-in for Play services' remote creator: names the remote implementation class and turns its binder into an interface.
package ads2;

import android.os.IBinder;
import android.os.IInterface;

public abstract class RemoteCreator {
    final String className;

    protected RemoteCreator(String className) {
        this.className = className;
    }

    protected abstract IInterface createInterface(IBinder binder);
}
