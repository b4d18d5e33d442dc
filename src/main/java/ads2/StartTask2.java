/*
 * Runnable that starts the session's worker, if there is one, and leaves it running.
 */
package ads2;

final class StartTask2 implements Runnable {

	private AdSession2 session;

	StartTask2(final AdSession2 session) {
		this.session = session;
	}

	public final void run() {
		if (session.worker != null) {
			session.worker.start();
		}
	}
}
