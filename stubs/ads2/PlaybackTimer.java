// Stand-in for the video SDK's playback timer: a handler on the player's looper that holds the position and the playback thread.
package ads2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

final class PlaybackTimer extends Handler {
    static int counter;
    static int parity;

    final MediaPlayer2 owner;
    final AtomicInteger position = new AtomicInteger();
    final Runnable player;
    final Runnable positionUpdater;
    final Handler.Callback callback = message -> false;
    PlaybackThread thread;
    boolean running;

    PlaybackTimer(Looper looper, MediaPlayer2 owner) {
        super(looper);
        this.owner = owner;
        player = () -> owner.setPositionMs(position.get());
        positionUpdater = () -> { };
    }

    void start(boolean run) {
        running = run;
    }

    void cancel() {
        running = false;
        removeCallbacks(player);
    }

    void prepare() {
        position.set(0);
    }
}
