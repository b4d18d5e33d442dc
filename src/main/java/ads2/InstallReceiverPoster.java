/*
 * Runnable that, when run, posts an InstallReceiverTask to the stored Handler, so the task runs on
 * that handler's thread.
 */
package ads2;

import android.os.Handler;

final class InstallReceiverPoster implements Runnable {

	public final void run() {
		DeliveryContext receiver = context;
		EventLogger logger = this.logger;
		Handler handler = this.handler;
		int requestId = this.requestId;
		// The stored requestId becomes the task's startId, which it passes to stopSelfResult. Note
		// that the constructor takes the arguments in a different order from this class.
		handler.post(new InstallReceiverTask(receiver, requestId, logger));
	}

	InstallReceiverPoster(DeliveryContext context, EventLogger logger, Handler handler, int requestId) {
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
