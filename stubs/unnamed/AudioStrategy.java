// Stand-in for the speech SDK's choice of audio route for a device: stream type, audio mode and Bluetooth SCO.
package unnamed;

import android.content.Context;
import android.media.AudioManager;

abstract class AudioStrategy {
    final Context context;
    final SpeakerManager speakerManager = SpeakerManager.defaultManager;

    AudioStrategy(Context context) {
        this.context = context;
    }

    final boolean isBluetoothConnected() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && (audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn());
    }

    public abstract int getStreamType();

    public abstract int getAudioMode();

    public abstract void startSco();

    public abstract void stopSco();
}
