// Stand-in for an ad SDK's queue worker: its blocking queue.
package ads2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

final class QueueWorker {
    final BlockingQueue<QueueEntry> queue = new LinkedBlockingQueue<>();
}
