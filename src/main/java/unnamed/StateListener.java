package unnamed;

/**
 * Interface that is implemented by speech engine states to receive
 * lifecycle notifications of a transaction.
 */
interface StateListener {

	// Abstraction :: Mediator
	/**
	 * Reports when the transaction is starting up.
	 */
	void onStart();

	// Abstraction :: Mediator
	/**
	 * Reports when the transaction is stopping.
	 */
	void onStop();
	
	// Abstraction :: Mediator
	/**
	 * Reports when the transaction has finished.
	 */
	void onFinish();
}
