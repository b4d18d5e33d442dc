// Stand-in for the analytics hit batcher that BatchConsumer drains (it called it AdRequestResult2, a name an ads2 class holds): a queue, a batch size, grouping and dispatch.
package ads2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

final class HitBatcher {
    int count = 1;
    final BlockingQueue<Object> pending = new LinkedBlockingQueue<>();

    Map<Object, Map> batch(List items) {
        Map<Object, Map> batches = new HashMap<>();
        for (Object item : items) {
            Map group = batches.computeIfAbsent(item.getClass(), key -> new HashMap());
            group.put(group.size(), item);
        }
        return batches;
    }

    void dispatch(Map batch) {
    }
}
