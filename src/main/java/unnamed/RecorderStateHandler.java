package unnamed;

/**
 * Interface for recorder states.
 */
interface RecorderStateHandler {
	
	/**
	 * Callbacks that each recorder state must implement.
	 */
	void onEnter ();
	void onLeave ();
	void onStart ();
	void onCancel ();
	void onFinish ();
	void onStop ();
	
}
