// Stand-in for the speech SDK's audio output of a spoken reply: tells the player when playing starts and when the reply's audio has ended (the stand-in server sends no voice, so nothing sounds).
package unnamed;

final class AudioConfig {
    private final TtsPlayer player;
    private final ResultListener callback;
    private boolean playing;
    private boolean ended;

    AudioConfig(TtsPlayer player, ResultListener callback) {
        this.player = player;
        this.callback = callback;
    }

    void play() {
        playing = true;
        callback.onSuccess(null);
        if (ended) {
            done();
        }
    }

    /** The reply's audio has all come. */
    void end() {
        ended = true;
        if (playing) {
            done();
        }
    }

    void stop() {
        if (playing) {
            done();
        }
    }

    private void done() {
        playing = false;
        synchronized (player.lock) {
            player.stopped = true;
            player.lock.notifyAll();
        }
        callback.onProgress(null);
    }
}
