// Stand-in for an ad SDK's playback session: its worker and the listener told when the player is ready.
package ads2;

import android.media.MediaPlayer;

final class AdSession2 {
    interface PlayerListener {
        void onPlayerReady(MediaPlayer player);
    }

    AdWorker worker;
    PlayerListener listener;
}
