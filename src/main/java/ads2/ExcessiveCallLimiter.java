/*
 * Token-bucket rate limiter: tryAcquire rejects calls within 5 seconds of the last call that
 * passed that check. It refills at one token per 15 minutes up to 30 and spends one token per
 * allowed call, all under a single lock.
 */
package ads2;

final class ExcessiveCallLimiter implements RateLimit {

    private final String label;
    private final int maxCalls = 30;
    private final Clock clock;
    private final Object lock = new Object();
    private double tokens = (double) 30;
    private final long refillPeriodMillis = 900000L;
    private final long minIntervalMillis = 5000L;
    private long lastCallTime;


    public ExcessiveCallLimiter(String label, Clock clock) {
        this.label = label;
        this.clock = clock;
    }

    @Override
    public final boolean tryAcquire() {
        synchronized (lock) {
            long now = clock.millis();
            // A call rejected here leaves lastCallTime and tokens unchanged.
            if (now - lastCallTime < minIntervalMillis) {
                new StringBuilder("Excessive ").append(label).append(" detected; call ignored.");
                Logger.logWarning();
                return false;
            }

            if (tokens < maxCalls) {
                // Refill is proportional to elapsed time: 450000 ms adds 0.5, so 29.2 tokens
                // become 29.7, and the sum is capped at 30.
                double refilled = ((double) (now - lastCallTime)) / refillPeriodMillis;
                if (refilled > 0.0) {
                    tokens = Math.min(maxCalls, tokens + refilled);
                }
            }
            lastCallTime = now;

            // A call rejected for lack of tokens has still moved lastCallTime forward.
            if (tokens >= 1.0) {
                --tokens;
                return true;
            }
            new StringBuilder("Excessive ").append(label).append(" detected; call ignored.");
            Logger.logWarning();
            return false;
        }
    }
}
