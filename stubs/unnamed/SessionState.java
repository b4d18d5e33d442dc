// Stand-in for the speech SDK's audio prompt, a sound a recording session may play: played through a MediaPlayer.
package unnamed;

import android.media.MediaPlayer;

final class SessionState {
    boolean active;
    boolean completed;
    boolean stopped;
    final Object lock = new Object();
    final MediaPlayer handler;

    SessionState(MediaPlayer player) {
        this.handler = player;
    }

    void execute() {
        active = true;
        handler.start();
    }

    void stop() {
        synchronized (lock) {
            if (!stopped) {
                stopped = true;
                handler.stop();
            }
        }
    }
}
