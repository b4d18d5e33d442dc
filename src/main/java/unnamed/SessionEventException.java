/*
 * A checked exception carrying only a message, so callers of EventBuilder's put methods must catch
 * or declare it.
 */
package unnamed;

/**
 * Thrown when a session event is changed after its commit.
 */
public class SessionEventException extends Exception {
    public SessionEventException(String message) {
        super(message);
    }
}
