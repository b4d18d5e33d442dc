/*
 * Runnable that checks whether the session has a worker and, if so, only copies it into a local
 * variable.
 */
package ads2;

final class LoaderTask implements Runnable {

	private AdSession2 session;

	LoaderTask(final AdSession2 session) {
		this.session = session;
	}

	public final void run() {
		if (session.worker != null) {
			AdWorker worker = session.worker;
		}
	}
}
