/*
 * Executor that posts each runnable to the given Handler, so tasks run later on that handler's
 * thread, in the order they were posted.
 */
package ads2;

import android.os.Handler;

import java.util.concurrent.Executor;

final class MainThreadExecutor implements Executor {
	private DeliveryHost executor;
	private Handler handler;

	MainThreadExecutor(DeliveryHost executor, Handler handler) {
		this.executor = executor;
		this.handler = handler;
	}

	public final void execute(Runnable runnable) {
		this.handler.post(runnable);
	}
}
