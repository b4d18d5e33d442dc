/*
 * Holds the watcher, request pool and exception reporter it is built with; start sets only the
 * started flag and calls none of them.
 */
package ads2;

/**
 * The ad SDK's motion tracking over the watched activity. It is off unless its setting is on,
 * and ads are a host here, so starting it only marks it started.
 */
public final class ActivityMotionController {
    final ActivityWatcher watcher;
    final RequestPool requests;
    final ExceptionReporter reporter;
    boolean started;

    public ActivityMotionController(ActivityWatcher watcher, RequestPool requests, ExceptionReporter reporter) {
        this.watcher = watcher;
        this.requests = requests;
        this.reporter = reporter;
    }

    public final void start() {
        started = true;
    }
}
