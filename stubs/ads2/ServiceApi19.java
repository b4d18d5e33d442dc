// Stand-in for the support library's API 19 node provider factory: the framework provider over the bridge.
package ads2;

final class ServiceApi19 {
    static Object wrap(RemoteServiceFactory.RemoteService service) {
        return RemoteServiceFactory.wrap(service);
    }
}
