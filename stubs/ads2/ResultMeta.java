// Stand-in for Play services' mediation adapter of a result, told when the result is not used: a hook.
package ads2;

import android.os.RemoteException;

public class ResultMeta {
    public void dispatch() throws RemoteException {
    }
}
