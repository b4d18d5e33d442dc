// Stand-in for Play services' remote creator base: the remote implementation is never there, so the creator cannot be had.
package ads2;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

public abstract class CreatorBase extends RemoteCreator {
    protected CreatorBase(String className) {
        super(className);
    }

    protected abstract IInterface getInterface(IBinder remote);

    @Override
    protected IInterface createInterface(IBinder binder) {
        return getInterface(binder);
    }

    protected final Object getRemoteCreator(Context context) throws CreatorException {
        throw new CreatorException("Could not load " + className);
    }
}
