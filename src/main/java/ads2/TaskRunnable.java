/*
 * Runnable that passes its PlaybackThread to the static PlaybackThread.process when run.
 */
package ads2;

public final class TaskRunnable implements Runnable {

    private static int stateA = 2;
    private static int stateB = 1;

    private PlaybackThread target;

    public TaskRunnable(PlaybackThread target) {
        // With stateA 2 and stateB 1, 2*(1+2)%2 is 0, so case 0 leaves both unchanged.
        switch (stateA * (stateB + stateA) % 2) {
            case 0:
                break;
            default:
                stateA = 54;
                stateB = 54;
                break;
        }
        this.target = target;
    }

    @Override
    public final void run() {
        PlaybackThread.process(this.target);
    }
}
