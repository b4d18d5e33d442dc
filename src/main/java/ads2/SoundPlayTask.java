/*
 * Runs on the shared scheduler 190 ms after the versus animation starts and takes its Context from
 * the VersusView's activity. It calls play on the SoundPlayer singleton only in normal ringer
 * mode, so silent and vibrate modes stay quiet.
 */
package ads2;

import android.content.Context;
import android.media.AudioManager;

final class SoundPlayTask implements Runnable {
	
	private VersusAnimationListener listener;
	SoundPlayTask(VersusAnimationListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		SoundPlayer player = SoundPlayer.getInstance(listener.view.activity);
		Context c = listener.view.activity;
		
		AudioManager audio = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
		int mode = audio.getRingerMode();
		
		// Only play in normal ringer mode
		if (mode == AudioManager.RINGER_MODE_NORMAL)
			player.play(c, 0);
	}
}
