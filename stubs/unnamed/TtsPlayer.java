// Stand-in for the speech SDK's player of a spoken reply: its audio output, its state as PlayingState reads it, and the step that goes on when nothing plays.
package unnamed;

import android.os.Handler;
import android.os.Looper;

final class TtsPlayer {
    boolean started;
    boolean stopping;
    boolean stopped;
    boolean stopRequested;
    final Object lock = new Object();
    final AudioConfig audio;
    final Handler owner = new Handler(Looper.getMainLooper());
    /** Tells the session that playing is over. */
    final Runnable request;

    TtsPlayer(AppContext context, TtsVoiceSession session, int sampleRate, PlayerCallback callback) {
        this.audio = new AudioConfig(this, callback);
        this.request = new StopTask(callback);
    }
}
