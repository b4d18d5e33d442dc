/*
 * The key is final and set once; the priority is the only field that can change.
 */
package ads2;

/** A request waiting in a RequestPool: its key, and a priority guarded by its own lock. */
public final class QueuedRequest {
    final Object lock = new Object();
    final String key;
    int priority;

    public QueuedRequest(String key, int priority) {
        this.key = key;
        this.priority = priority;
    }
}
