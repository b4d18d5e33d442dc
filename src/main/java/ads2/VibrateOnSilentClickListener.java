/*
 * Click handler that plays sound 2 only when the ringer mode is normal, then refreshes the
 * AppContext's settings.
 */
package ads2;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

final class VibrateOnSilentClickListener implements View.OnClickListener 
{
	private AppContext	appContext;

	VibrateOnSilentClickListener(AppContext appContext)
	{
		this.appContext = appContext;
	}
	
	@Override
	public final void onClick(View view) 
	{
		// The SoundPlayer and the AudioManager both come from the context that
		// AppContext.getContext returns.
		SoundPlayer soundPlayer = SoundPlayer.getInstance(AppContext.getContext(appContext));
		Context context = AppContext.getContext(appContext);
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Only play the sound when the ringer is in normal mode.
		if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) 
			soundPlayer.play(context, 2);

		// Settings are refreshed whether or not the sound played.
		AppContext.refreshSettings(appContext);

	}

}
