// Stand-in for the speech SDK's audio modes: the one for a Bluetooth headset is the platform's communication mode.
package unnamed;

import android.media.AudioManager;

final class AudioMode {
    static final int BLUETOOTH = AudioManager.MODE_IN_COMMUNICATION;

    private AudioMode() {
    }
}
