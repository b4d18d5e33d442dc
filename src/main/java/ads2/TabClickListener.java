/*
 * Handles taps on powerup tabs: it tells the callback which tab's powerup was picked, then plays a
 * sound only in normal ringer mode.
 */
package ads2;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

final class TabClickListener implements View.OnClickListener {
	private LifelinePopup owner;

	TabClickListener(LifelinePopup popup) {
		owner = popup;
	}

	@Override
	public final void onClick(View view) {
		// The cast holds because setTabs attaches this listener only to TabView instances.
		owner.callback.onTabSelected(((LifelinePopup.TabView) view).powerup);
		SoundPlayer sp = SoundPlayer.getInstance(owner.getContext());
		Context c = owner.getContext();
		AudioManager mgr = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
		if (mgr.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
			sp.play(c, 21);
		}
	}
}
