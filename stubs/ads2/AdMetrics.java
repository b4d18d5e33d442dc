// Stand-in for Amazon's ad metrics: counts events and times spans between start and finish; nothing is sent.
package ads2;

import android.os.SystemClock;

import java.util.EnumMap;
import java.util.Map;

final class AdMetrics {
    String adType;
    final Map<EventKind, Integer> counts = new EnumMap<>(EventKind.class);
    final Map<EventKind, Long> started = new EnumMap<>(EventKind.class);
    final Map<EventKind, Long> durations = new EnumMap<>(EventKind.class);

    synchronized void record(EventKind kind) {
        counts.merge(kind, 1, Integer::sum);
    }

    synchronized void start(EventKind kind) {
        started.put(kind, SystemClock.elapsedRealtime());
    }

    synchronized void finish(EventKind kind) {
        Long begin = started.remove(kind);
        if (begin != null) {
            durations.put(kind, SystemClock.elapsedRealtime() - begin);
        }
    }

    synchronized void flush() {
        counts.clear();
        durations.clear();
    }
}
