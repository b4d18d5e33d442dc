/*
 * Captures a connection and a component name so that running it later calls
 * ServiceClient.disconnectService with the connection's outer object and that name.
 */
package ads2;

import android.content.ComponentName;

final class ServiceDisconnectRunnable implements Runnable {

    private ComponentName componentName;
    private ServiceClient.Connection connection;

    ServiceDisconnectRunnable(ServiceClient.Connection connection, ComponentName componentName) {
        this.connection = connection;
        this.componentName = componentName;
    }

    @Override
    public final void run() {
        ServiceClient.disconnectService(connection.outer, componentName);
    }
}
