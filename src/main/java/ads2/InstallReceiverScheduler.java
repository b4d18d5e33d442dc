/*
 * Public Runnable that, when run, posts an InstallReceiverTask carrying the stored context,
 * request id and logger onto the stored Handler.
 */
package ads2;

import android.os.Handler;

public final class InstallReceiverScheduler implements Runnable {

	public final void run() {
		DeliveryContext receiver = context;
		EventLogger logger = this.logger;
		Handler handler = this.handler;
		int requestId = this.requestId;
		// requestId is passed as the task's startId, so it must be the id that the context is
		// expected to stop with.
		handler.post(new InstallReceiverTask(receiver, requestId, logger));
	}

	InstallReceiverScheduler(DeliveryContext context, EventLogger logger, Handler handler, int requestId) {
		this.context = context;
		this.logger = logger;
		this.handler = handler;
		this.requestId = requestId;
	}

	private DeliveryContext context;
	private EventLogger logger;
	private Handler handler;
	private int requestId;
}
