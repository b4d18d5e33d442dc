// Stand-in for Play services' web-view client of an ad: keeps the gmsg listeners by event and the ready listener.
package ads2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class AdOverlay {
    final Object lock = new Object();
    final HashMap<String, List<EventCallback>> listeners = new HashMap<>();
    ClientListener clientListener;

    void addListener(String event, EventCallback callback) {
        synchronized (lock) {
            listeners.computeIfAbsent(event, key -> new ArrayList<>()).add(callback);
        }
    }

    void setup(AdRequestParams frame, AdRequestParams platInfo, AdRequestParams uiThreadUtils, AdRequestParams linkIdentifier,
            boolean customClose, Object appEvents, Object clickHandler, TouchState touchState, Object overlay) {
    }
}
