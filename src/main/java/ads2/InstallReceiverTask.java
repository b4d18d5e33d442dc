/*
 * Asks the delivery context to stop itself for the stored start id, and logs that the install
 * broadcast was processed only when that call returns true.
 */
package ads2;

final class InstallReceiverTask implements Runnable {

	public final void run() {
		boolean stopped = this.context.stopSelfResult(startId);
		if (stopped) {
			// stopped is always true at this point, so the logger always receives true here.
			logger.log(2, "Install campaign broadcast processed", stopped, null, null);
		}
	}

	InstallReceiverTask(DeliveryContext context, int startId, EventLogger logger) {
		this.context = context;
		this.startId = startId;
		this.logger = logger;
	}

	private DeliveryContext context;
	private int startId;
	private EventLogger logger;
}
