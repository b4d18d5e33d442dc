package unnamed;

/**
 * Interface for player notifications. 
 */
public interface ResultListener {
	
	/**
	 * Called on success.
	 * 
	 * @param result	the payload
	 */
	void onSuccess(Object result);

	/**
	 * Called on failure.
	 * 
	 * @param error	the payload
	 */
	void onFailure(Object error);
	
	/**
	 * Called on progress.
	 * 
	 * @param progress	the payload
	 */
	void onProgress (Object progress);
}
