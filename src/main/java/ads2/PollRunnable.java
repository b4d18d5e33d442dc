/*
 * While the owning TimedIndicatorView is running, posts a ProgressTick to its handler every 200
 * ms, at most nine times (about 1.8 s).
 */
package ads2;

final class PollRunnable implements Runnable {
    final TimedIndicatorView owner;

    PollRunnable(TimedIndicatorView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        for (int i = 0; i < 9; i++) {
            if (!owner.running) break;
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            owner.handler.post(new ProgressTick(this));
        }
    }
}
