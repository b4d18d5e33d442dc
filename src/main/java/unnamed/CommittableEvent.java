/*
 * Adds only a forced flag, which starts false, to SessionEvent.
 */
package unnamed;

/**
 * A session event that can be marked as committed by force.
 */
public class CommittableEvent extends SessionEvent {
    boolean forced;

    public CommittableEvent(SessionWorker publisher) {
        super(publisher);
    }
}
