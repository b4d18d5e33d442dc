/*
 * Audio strategy that picks the voice-call stream and the Bluetooth audio mode while a Bluetooth
 * device is connected, and otherwise falls back to the music stream and mode 6. SCO is started and
 * stopped directly through the system AudioManager.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

final class BluetoothScoStrategy extends AudioStrategy {

    private final AudioManager audioManager;


    public BluetoothScoStrategy(Context context) {
        super(context);
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }


    // Methods

    @Override
    public final int getStreamType() {
        return isBluetoothConnected() ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
    }

    @Override
    public final int getAudioMode() {
        return isBluetoothConnected() ? AudioMode.BLUETOOTH : 6;
    }

    @Override
    public final void startSco() {
        audioManager.startBluetoothSco();
    }

    @Override
    public final void stopSco() {
        audioManager.stopBluetoothSco();
    }
}
