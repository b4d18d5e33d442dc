// Stand-in for Play services analytics' service part base: its service holder.
package ads2;

public abstract class BaseWidget {
    final ServiceContainer container;
    final ServiceContainer serviceContainer;

    protected BaseWidget(ServiceContainer container) {
        this.container = container;
        this.serviceContainer = container;
    }
}
