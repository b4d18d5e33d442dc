/*
 * A state machine that ignores repeats. A second resume while resumed, or a pause while paused,
 * falls through and returns false. Because of this, spans never overlap and foregroundMillis never
 * counts a span twice.
 */
package ads2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Attribution session handler. Screens send it a message with arg1 72632 on resume and 72633 on
 * pause; it records whether the app is in the foreground and for how long it has been. Nothing
 * leaves the device.
 */
public final class DomainFilter implements Handler.Callback {
    public static final int RESUME = 72632;
    public static final int PAUSE = 72633;

    public final AdjustConfig config;
    public final Handler handler;
    public boolean resumed;
    public long resumedAt;
    public long foregroundMillis;

    private DomainFilter(AdjustConfig config) {
        this.config = config;
        // Only messages sent through this main-looper handler reach handleMessage, so the counters
        // are changed on the main thread.
        this.handler = new Handler(Looper.getMainLooper(), this);
    }

    public static DomainFilter create(AdjustConfig config) {
        return new DomainFilter(config);
    }

    @Override
    public boolean handleMessage(Message message) {
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
        // spans stay correct across both.
        long now = SystemClock.elapsedRealtime();
        if (message.arg1 == RESUME && !resumed) {
            resumed = true;
            resumedAt = now;
            return true;
        }
        if (message.arg1 == PAUSE && resumed) {
            resumed = false;
            // For example, a resume at 10000 ms and a pause at 13500 ms add 3500 ms.
            foregroundMillis += now - resumedAt;
            return true;
        }
        return false;
    }
}
