// Stand-in for the progress tick a poller posts to the timed indicator view: a hook.
package ads2;

final class ProgressTick implements Runnable {
    final PollRunnable owner;

    ProgressTick(PollRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
