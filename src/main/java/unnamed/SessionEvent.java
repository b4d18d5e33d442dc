/*
 * Only the publisher is set by the constructor; attributes stays null and endTime stays 0 until
 * other code fills them.
 */
package unnamed;

import java.util.Hashtable;

/**
 * One event of a speech session: its attributes, when it ended, and the worker that publishes it.
 */
public class SessionEvent {
    SessionWorker publisher;
    Hashtable attributes;
    long endTime;

    public SessionEvent(SessionWorker publisher) {
        this.publisher = publisher;
    }
}
