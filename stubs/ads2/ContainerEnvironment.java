// Stand-in for the tag manager's preview environment: no preview is set, so containers load normally.
package ads2;

final class ContainerEnvironment {
    enum Mode { NONE, CONTAINER, CONTAINER_DEBUG }

    private static final ContainerEnvironment instance = new ContainerEnvironment();
    Mode mode = Mode.NONE;
    String containerId;
    String version;

    static ContainerEnvironment getInstance() {
        return instance;
    }
}
