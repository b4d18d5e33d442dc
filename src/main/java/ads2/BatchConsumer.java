/*
 * An endless worker loop that takes a fixed number of hits from a HitBatcher's pending queue,
 * groups them with batch, and sends each resulting group to dispatch. An interrupt while waiting
 * ends the loop.
 */
package ads2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

final class BatchConsumer implements Runnable {

	public final void run() {
		HitBatcher result = queue;

		for (;;) {

			List buffer;
			try {
				int count = result.count;
				buffer = new ArrayList();
				for (int i = 0; i < count; ++i) {
					// take() blocks, so a group is only processed once count hits have arrived. An
					// interrupt partway through drops the hits already taken for that group.
					buffer.add(result.pending.take());
				}
			} catch (InterruptedException e) {
				break;
			}

			Collection<Map> batches = result.batch(buffer).values();
			for (Map batch : batches) {
				result.dispatch((Map) batch);
			}
		}
	}

	BatchConsumer(HitBatcher result) {
		queue = result;
	}

	private HitBatcher queue;
}
