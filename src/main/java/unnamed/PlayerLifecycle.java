/*
 * Declares start, stop, and attach with a callback and recorder session.
 */
package unnamed;

public interface PlayerLifecycle {

	void onStart();

	void onAttach(SafeCallback callback, AudioRecorderSession session);

	void onStop();
}
