/*
 * Macro that returns the container version fixed at construction, or an absent value when that
 * version is null; it is cacheable because the value never changes afterward.
 */
package ads2;

import java.util.Map;

final class ContainerVersionMacro extends Macro {

    private static final String FUNCTION_ID = FunctionType.CONTAINER_VERSION.toString();
    private final String version;

    @Override
    public final NestedMessage evaluate(Map<String, NestedMessage> map) {
        if (version == null) {
            return Values.absent();
        } else {
            return Values.of(version);
        }
    }

    public ContainerVersionMacro(String version) {
        super(FUNCTION_ID);
        this.version = version;
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }
}
