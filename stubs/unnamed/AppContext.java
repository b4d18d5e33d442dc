// Stand-in for the speech SDK's engine core as its sessions see it: keeps the sessions that have a server connection open.
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class AppContext {
    final Set<Session> sessions = new HashSet<Session>();

    void remove(Session session) {
        sessions.remove(session);
    }
}
