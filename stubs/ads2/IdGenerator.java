// Stand-in for AdColony's ad id counter.
package ads2;

import java.util.concurrent.atomic.AtomicInteger;

final class IdGenerator {
    private static final AtomicInteger last = new AtomicInteger();

    static int next() {
        return last.incrementAndGet();
    }
}
