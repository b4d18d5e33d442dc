// Stand-in for Play services' interceptor that pairs an ad controller with its tracker.
package ads2;

final class InterceptingAdController implements ResponseInterceptor {
    final AdController controller;
    final Tracker tracker;

    InterceptingAdController(AdController controller, Tracker tracker) {
        this.controller = controller;
        this.tracker = tracker;
    }
}
