// Stand-in for Play services analytics' task base: runs on its service holder's pool; the accessor hooks keep the names its tasks call.
package ads2;

abstract class TaskDispatcher {
    final ServiceContainer serviceContainer;
    long delay;

    TaskDispatcher(ServiceContainer serviceContainer) {
        this.serviceContainer = serviceContainer;
    }

    public abstract void execute();

    static void access$3200(TaskDispatcher dispatcher) {
        dispatcher.execute();
    }

    static void access$3300() {
    }

    void flush() {
        delay = 0;
    }
}
