/*
 * Audio strategy that routes SCO start and stop through the speaker manager's controller when SCO
 * is enabled, and otherwise resets the default manager for both. Stream type and audio mode depend
 * on whether Bluetooth is connected.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

final class SpeakerAudioStrategy extends AudioStrategy {

    @Override
    public final void startSco() {
        if (speakerManager.scoEnabled) {
            // With SCO enabled but no controller, the call does nothing.
            if (speakerManager.scoController != null) speakerManager.scoController.begin();
        } else
            SpeakerManager.defaultManager.reset();
    }

    @Override
    public final void stopSco() {
        if (speakerManager.scoEnabled) {
            if (speakerManager.scoController != null) speakerManager.scoController.end();
        } else
            SpeakerManager.defaultManager.reset();
    }


    public SpeakerAudioStrategy(Context context) {
        super(context);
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
}
