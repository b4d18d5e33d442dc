/*
 * Each worker owns its own DispatchMap. publish only appends the event under the worker's lock and
 * ignores the callback argument.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the registrations of session events through its bridge and keeps each committed event
 * it publishes.
 */
public class SessionWorker {
    final DispatchMap bridge = new DispatchMap();
    final List<SessionEvent> published = new ArrayList<SessionEvent>();

    public synchronized void publish(SessionEvent event, Object callback) {
        published.add(event);
    }
}
