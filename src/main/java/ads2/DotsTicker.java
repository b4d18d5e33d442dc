/*
 * Runnable that steps the TimeBarView's dots label through dotFrames every 500 ms while paused is
 * set, and stops rescheduling once it is cleared.
 */
package ads2;

final class DotsTicker implements Runnable {
    private TimeBarView timer;

    DotsTicker(TimeBarView timeBar) {
        timer = timeBar;
    }

    @Override
    public final void run() {
        if (timer.dotsText == null) {
            return;
        }
        if (timer.paused) {
            // The modulo keeps dotIndex inside the four frames: 3 wraps to 0.
            timer.dotIndex = (timer.dotIndex + 1) % 4;
            timer.dotsText.setText(timer.dotFrames[timer.dotIndex]);
            timer.handler.postDelayed(this, 500);
        }
    }
}
