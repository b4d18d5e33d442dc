// Stand-in for the SDK types grouped under ConnectionHolder: the ad SDKs' connection and ad-handle interfaces (Play services' client builder and callbacks, Amazon's ad handle), and the speech code's command result.
package ads2;

public interface ConnectionHolder {
    interface AdHandle {
    }

    interface Callback {
    }

    interface ClientFactory<C, O> {
    }

    interface Result extends ads2.Result {
    }
}
