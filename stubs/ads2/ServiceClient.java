// Stand-in for Play services' service connection supervisor: unbinds a connection's service.
package ads2;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;

final class ServiceClient {
    static final class Connection {
        ServiceClient outer;
        ServiceConnection connection;
    }

    Context context;
    ServiceConnection bound;

    static void disconnectService(ServiceClient client, ComponentName name) {
        if (client != null && client.context != null && client.bound != null) {
            client.context.unbindService(client.bound);
            client.bound = null;
        }
    }
}
