/*
 * Runnable that, if the session has a worker, starts it and then immediately stops it.
 */
package ads2;

final class ConnectionStarter implements Runnable {

	private AdSession2 session;

	ConnectionStarter(final AdSession2 session) {
		this.session = session;
	}

	public final void run() {
		if (session.worker != null) {
			session.worker.start();
			session.worker.stop();
		}
	}
}
