// Stand-in for Play services' throttle: lets one call through per interval.
package ads2;

import android.os.SystemClock;

final class Throttle {
    private final long intervalMs;
    private long last = -1;

    Throttle(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    synchronized boolean tryAcquire() {
        long now = SystemClock.elapsedRealtime();
        if (last >= 0 && now - last < intervalMs) {
            return false;
        }
        last = now;
        return true;
    }
}
