// Stand-in for the ad SDKs' connection and ad-handle interfaces (Play services' client builder and callbacks, Amazon's ad handle).
package ads2;

final class ConnectionHolder {
    interface AdHandle {
    }

    interface Callback {
    }

    interface ClientFactory<C, O> {
    }
}
