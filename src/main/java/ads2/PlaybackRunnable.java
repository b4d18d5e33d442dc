package ads2;

import android.media.MediaPlayer;

/**
 * When run, passes its MediaPlayer to the owning session's listener through onPlayerReady. The
 * listener is read at run time, so nothing happens if none is set by then.
 */
final class PlaybackRunnable implements Runnable {
    private MediaPlayer player;
    private AdSession2 owner;

    PlaybackRunnable(AdSession2 session, MediaPlayer player) {
        this.owner = session;
        this.player = player;
    }

    @Override
    public final void run() {
        if (this.owner.listener != null) {
            this.owner.listener.onPlayerReady(this.player);
        }
    }
}
