// Stand-in for the Amazon ad SDK's shared configuration store: no configuration is fetched; listeners wait in a queue.
package ads2;

import java.util.ArrayList;
import java.util.List;

final class ActionDispatcher {
    interface Callback {
        void onConfigFetched();

        void onConfigFailed();
    }

    private static final ActionDispatcher instance = new ActionDispatcher();
    final List<Callback> pending = new ArrayList<>();

    static ActionDispatcher getInstance() {
        return instance;
    }

    synchronized void register(Callback callback) {
        pending.add(callback);
    }
}
