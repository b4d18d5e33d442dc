/*
 * Drives Robolectric's main looper by hand. runFor runs scheduled tasks one at a time up to a
 * deadline and then moves the clock to it. idleUntil mixes real-time sleeps, so threads serving
 * local replies can answer, with runFor(0), so the replies' posted handlers run.
 */
package ads2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Runs the main looper for the given time one task at a time: the tutorials' endless arrow
 * animations (a lifeline game shows them on the board and in the round) keep ShadowLooper.idleFor
 * from returning.
 */
public final class MainLooper {
    private MainLooper() {
    }

    /** Runs the main looper as the stand-ins' replies come in, until done or ten seconds have passed. */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each pass sleeps 20 ms of real time and then runs only the tasks already due. The final
        // call gives the caller the last result so it can assert on it after a ten-second timeout.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            runFor(0);
        }
        return done.getAsBoolean();
    }

    public static void runFor(int millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + millis;
        // A next time of 0 means nothing is queued. Tasks run in time order until the next one is
        // due after end, so an endless animation that keeps rescheduling stops the loop at the
        // deadline instead of hanging. For example, runFor(1000) at uptime 5000 runs every task
        // due up to 6000, then advances the clock by whatever remains until 6000.
        for (long next; (next = looper.getNextScheduledTaskTime().toMillis()) != 0 && next <= end; ) looper.runOneTask();
        // Math.max stops the clock from being moved backwards if the tasks already took uptime
        // past end.
        ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, end - SystemClock.uptimeMillis())));
    }
}
