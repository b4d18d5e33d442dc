/*
 * Sleeps on its own thread between steps and sends each flag change and redraw to the view's
 * thread through post.
 */
package ads2;

/**
 * Blinks the correct answer a few times, off the UI thread, while it is being revealed.
 */
final class RevealCorrectRunnable implements Runnable {
    private final AnimatedView button;

    RevealCorrectRunnable(AnimatedView button) {
        this.button = button;
    }

    @Override
    public void run() {
        // Up to six steps 250 ms apart: even i shows, odd i hides; the loop stops early once
        // revealing goes false.
        for (int i = 0; i < 6 && button.revealing; i++) {
            final boolean on = i % 2 == 0;
            button.post(new Runnable() {
                @Override
                public void run() {
                    button.correctShown = on;
                    button.buttonView.refreshDrawableState();
                }
            });
            try {
                Thread.sleep(250L);
            } catch (InterruptedException e) {
                // An interrupt returns here and skips the final post, leaving whatever state the
                // last step set.
                return;
            }
        }
        // After the loop the answer is left shown, although step i = 5 hid it.
        button.post(new Runnable() {
            @Override
            public void run() {
                button.correctShown = true;
                button.buttonView.refreshDrawableState();
            }
        });
    }
}
