/*
 * Runnable that flashes a TimeBarView's progress bar between full and empty every 500 ms while the
 * view's blinking flag is set, reading and writing the view's package-private fields directly.
 */
package ads2;

final class BlinkTicker implements Runnable {
    private TimeBarView timer;

    BlinkTicker(TimeBarView timeBar) {
        timer = timeBar;
    }

    @Override
    public final void run() {
        if (timer.progressBar == null) {
            return;
        }
        // blinkCount is post-incremented before blinking is checked, so every run counts, and
        // there are at most eight toggles; when the loop ends, blinking is cleared.
        if (timer.blinkCount++ < 8 && timer.blinking) {
            timer.barVisible = !timer.barVisible;
            if (timer.barVisible) {
                timer.progressBar.setProgress(timer.progressBar.getMax());
            } else {
                timer.progressBar.setProgress(0);
            }
            timer.handler.postDelayed(this, 500);
            return;
        }
        timer.blinking = false;
    }
}
