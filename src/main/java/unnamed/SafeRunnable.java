package unnamed;

import ads2.SpeechUtils;

/**
 * A Runnable with exception handling.
 */
final class SafeRunnable implements Runnable {
	
	private Runnable job;
	
	/**
	 * Create a new SafeRunnable by wrapping the specified Runnable.
	 */
	SafeRunnable (Runnable job) {
		this.job = job;
	}
	
	// Runnable :: safe invocation
	@Override
	public final void run () {
		// Catches every Throwable, including Errors, and only logs it. The caller never sees the
		// failure.
		try {
			job.run();
		} catch (Throwable t) {
			SpeechUtils.formatMessage(MainThread.tag, "Error running job");
		}
	}
}
