// Stand-in for the speech SDK's news that the recorder has started, handed to the session's current state on the main thread.
package unnamed;

final class ShutdownTask implements Runnable {
    private final RecorderCallback callback;

    ShutdownTask(RecorderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Session.currentState(callback.owner).onStop();
    }
}
