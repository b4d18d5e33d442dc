// Stand-in for Play services analytics' configuration service: keeps registered configuration data.
package ads2;

import java.util.ArrayList;
import java.util.List;

final class ConfigService {
    static final class Registry {
        final List<ConfigData> registered = new ArrayList<>();

        void register(ConfigData data) {
            registered.add(data);
        }
    }

    private final Registry registry = new Registry();

    Registry getRegistry() {
        return registry;
    }
}
