/*
 * Adds one AdConfig to a session's collector, creating the collector on first use, and completes
 * the session when the flag is set.
 */
package ads2;

final class DeferredAdTask implements Runnable {
	private Session2 controller;
	private AdConfig event;
	private boolean notify;

	@Override
	public final void run() {
		final Session2 session = controller;
		if (session.collector == null) {
			session.collector = session.new Collector();
		}
		session.collector.add(event);
		// complete runs only after this task's event has been added.
		if (notify)
			session.complete();
	}

	DeferredAdTask(Session2 session, AdConfig adConfig, boolean notify) {
		controller = session;
		event = adConfig;
		this.notify = notify;
	}
}
