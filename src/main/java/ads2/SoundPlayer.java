/*
 * Process-wide sound-effect player backed by a SoundPool. The first getInstance call builds the
 * pool and starts one background task that loads each raw resource and records the pool's id in
 * soundIds under an app-level key. play looks that key up and, when sound is enabled in the
 * settings, plays the sound at the music stream's current volume.
 */
package ads2;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.util.SparseIntArray;

import se.brisatra.quizkampen.es.lite.R;

public final class SoundPlayer {
	/**
	 * Pairs a raw resource id with the key that callers pass to play.
	 */
	final class SoundResource {
		private SoundPlayer parent;
		
		public int resId;
		public int soundId;
		
		public SoundResource(int resId, int soundId) {
			this.parent = SoundPlayer.this;
			this.resId = resId;
			this.soundId = soundId;
		}
	}
	
	final class SoundLoadTask extends AsyncTask<SoundResource, Object, Object> {
		private SoundPlayer parent;
		
		private SoundLoadTask() {
			this.parent = SoundPlayer.this;
		}
		
		@Override
		protected final Object doInBackground(SoundResource... params) {
			int resId, soundId;
			
			for (SoundResource sr : params) {
				resId = sr.resId;
				soundId = sr.soundId;
				int loadedSoundId = parent.soundPool.load(
						parent.appContext,
						resId,
						1);
				// A key is absent from soundIds until this loop reaches its resource.
				parent.soundIds.put(soundId, loadedSoundId);
			}
			
			return null;
		}
		
		@Override
		protected final void onProgressUpdate(Object... values) {}
		
		@Override
		protected final void onPostExecute(Object result) {}
		
	}
	
	private static SoundPlayer instance = null;
	
	private Context appContext;
	private SoundPool soundPool;
	private SparseIntArray soundIds = new SparseIntArray();
	
	private SoundPlayer(Context context) {
		this.appContext = context.getApplicationContext();
		// At most 10 streams play at once; the last argument is the sample-rate-conversion
		// quality, where 0 is the default.
		this.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		
		// Keys are not in resource order. lifeline_tab_switch is registered under both 21 and 25,
		// so either key plays the same file.
		SoundResource[] soundResources = {
				new SoundResource(R.raw.cell_click,                   2),
				new SoundResource(R.raw.button,                       1),
				new SoundResource(R.raw.cat_boom,                     0),
				new SoundResource(R.raw.cardflip,                     3),
				new SoundResource(R.raw.correct_1,                    4),
				new SoundResource(R.raw.correct_2,                    5),
				new SoundResource(R.raw.correct_3,                    6),
				new SoundResource(R.raw.sigh,                         7),
				new SoundResource(R.raw.wrong_1,                      8),
				new SoundResource(R.raw.wrong_2,                      9),
				new SoundResource(R.raw.buttons_come1,                10),
				new SoundResource(R.raw.lifeline_50_50,               11),
				new SoundResource(R.raw.lifeline_guard,               14),
				new SoundResource(R.raw.lifeline_guard_tap1,          12),
				new SoundResource(R.raw.lifeline_guard_tap2,          13),
				new SoundResource(R.raw.lifeline_percent_rise,        15),
				new SoundResource(R.raw.lifeline_percent_stop1,       16),
				new SoundResource(R.raw.lifeline_percent_stop2,       17),
				new SoundResource(R.raw.lifeline_percent_stop3,       18),
				new SoundResource(R.raw.lifeline_percent_stop4,       19),
				new SoundResource(R.raw.counting_coins,               20),
				new SoundResource(R.raw.free_lifeline_tab1,           22),
				new SoundResource(R.raw.free_lifeline_tab2,           23),
				new SoundResource(R.raw.free_lifeline_tab3,           24),
				new SoundResource(R.raw.lifeline_tab_switch,          21),
				new SoundResource(R.raw.lifeline_tab_switch,          25),
		};

		SoundLoadTask task = new SoundLoadTask();
		// The array is passed as the task's varargs, so one task loads every sound in sequence.
		task.execute(soundResources);
	}
	
	public static SoundPlayer getInstance(Context context) {
		// Only the first caller's application context is kept; later calls ignore their context
		// argument.
		if (instance == null) {
			instance = new SoundPlayer(context);
		}

		return instance;
	}
	
	public final void play(Context context, int soundId) {
		Integer keyValue = soundIds.get(soundId);
		if (keyValue == null) return;
		
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// The volume is the music stream's current level as a fraction of its maximum, so 6 of 15
		// gives 0.4, applied to both channels.
		float volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		if (Settings2.isSoundEnabled(context)) {
			// Priority 1, no looping (0), normal playback rate 1f.
			soundPool.play(keyValue, volume, volume, 1, 0, 1f);
		}
	}
}
