/*
 * Declares RemoteService, an interface with one call dispatch and two item lookups that take a
 * timeout, and wraps an implementation in a RemoteServiceStub returned as a plain Object.
 */
package ads2;

import android.os.Bundle;

import java.util.List;

class RemoteServiceFactory {

    interface RemoteService {

        boolean dispatchCall(int requestId, int options, Bundle data);

        List<Object> getItems(String query, int timeout);

        Object getItem(int timeout);
    }

    /**
     * Wraps the given <code>service</code> in a {@link RemoteServiceStub}.
     */
    public static Object wrap(RemoteService service) {
        return new RemoteServiceStub(service);
    }

}
