/*
 * Each put returns a builder so that calls can chain, and commit ends the chain with the finished
 * event.
 */
package unnamed;

/**
 * Fills the attributes of one session event and commits it.
 */
public interface EventBuilder {
    SessionEvent commit();

    EventBuilder putInt(String key, int value) throws SessionEventException;

    EventBuilder putString(String key, String value) throws SessionEventException;

    EventBuilder putBoolean(String key, boolean value) throws SessionEventException;
}
