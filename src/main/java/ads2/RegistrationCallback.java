package ads2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reports the result of a configuration fetch to a waiting thread. Success sets the shared
 * registered flag to true, and failure logs a warning and leaves the flag as it was. Both paths
 * count the latch down once, so a thread awaiting it wakes either way and then reads the flag.
 */
final class RegistrationCallback implements ActionDispatcher.Callback {
    private RegistrationHost host;
    private AtomicBoolean registered;
    private CountDownLatch latch;

    RegistrationCallback(RegistrationHost host, AtomicBoolean registered, CountDownLatch latch) {
        this.host = host;
        this.registered = registered;
        this.latch = latch;
    }

    @Override
    public final void onConfigFetched() {
        // The flag is set before countDown, and the latch guarantees a thread returning from await
        // sees it.
        this.registered.set(true);
        this.latch.countDown();
    }

    @Override
    public final void onConfigFailed() {
        this.host.logger.log(false, AdsLogger.LogLevel.WARN, "Configuration fetching failed so device registration will not proceed.", null);
        this.latch.countDown();
    }
}
