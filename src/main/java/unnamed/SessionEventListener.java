/*
 * Registry that also receives a callback when a session starts.
 */
package unnamed;

public interface SessionEventListener extends Registry {

    void onSessionStarted(Startable session);
}
