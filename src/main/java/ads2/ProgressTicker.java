/*
 * Runnable that advances a TimeBarView's countdown about every 33 ms using the elapsed real-time
 * clock. Each run measures the time since the previous run. It either adds that time to the paused
 * total or applies it to elapsedMs, then redraws the bar. It reschedules itself until totalTime is
 * reached; at that point it calls the view's timeout listener and clears running.
 */
package ads2;

import android.os.SystemClock;

final class ProgressTicker implements Runnable {
    private TimeBarView timer;

    ProgressTicker(TimeBarView timeBar) {
        timer = timeBar;
    }

    @Override
    public final void run() {
        boolean continueUpdates;

        TimeBarView timeBarView = timer;
        // The loop ends without rescheduling if the bar is gone or running was cleared; resume
        // posts it again.
        if (timeBarView.progressBar == null || !timeBarView.running) {
            continueUpdates = false;
        } else {
            long nowTime = SystemClock.elapsedRealtime();
            long delta = nowTime - timeBarView.startTimeMs;
            // startTimeMs moves forward on every tick, so delta is the time since the last run,
            // not since start.
            timeBarView.startTimeMs = nowTime;
            if (timeBarView.paused) {
                timeBarView.pausedMs = (int) (((long) timeBarView.pausedMs) + delta);
                continueUpdates = true;
            } else {
                if (timeBarView.pausedMs > 0) {
                    // Time spent paused is not lost: when the pause ends it is added to elapsedMs
                    // in one step, so the bar jumps by the paused duration.
                    timeBarView.elapsedMs = (int) (((long) timeBarView.elapsedMs) + ((long) timeBarView.pausedMs));
                    timeBarView.pausedMs = 0;
                }
                if (timeBarView.penaltyMs > 0) {
                    // While a penalty is pending, time runs backward at ten times real speed. A 33
                    // ms tick takes 330 ms off both penaltyMs and elapsedMs, which refills the
                    // bar. elapsedMs is clamped at 0.
                    timeBarView.penaltyMs = (int) (((long) timeBarView.penaltyMs) - (((float) delta) * 10.0f));
                    timeBarView.elapsedMs = (int) (((long) timeBarView.elapsedMs) - (((float) delta) * 10.0f));
                    if (timeBarView.elapsedMs < 0) {
                        timeBarView.elapsedMs = 0;
                    }
                } else {
                    timeBarView.elapsedMs = (int) (((long) timeBarView.elapsedMs) + delta);
                }
                // Clamping to totalTime keeps the remaining time shown by updateBar from going
                // negative.
                if (timeBarView.elapsedMs >= timeBarView.totalTime) {
                    timeBarView.elapsedMs = timeBarView.totalTime;
                    timeBarView.finished = true;
                }
                timeBarView.updateBar();
                if (timeBarView.elapsedMs < timeBarView.totalTime) {
                    continueUpdates = true;
                } else {
                    // The listener is called only on the tick that reaches totalTime, because
                    // running is cleared right after.
                    if (timeBarView.timeoutListener != null) {
                        timeBarView.timeoutListener.onHide();
                    }
                    timeBarView.running = false;
                    continueUpdates = false;
                }
            }
        }
        if (continueUpdates) {
            timer.handler.postDelayed(this, 33);
        }
    }
}
