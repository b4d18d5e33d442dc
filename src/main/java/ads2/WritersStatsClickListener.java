package ads2;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * List-item handler that plays sound 2 when the ringer is in normal mode and stays quiet in silent
 * or vibrate mode. It then opens WritersStatsActivity, which needs no mode extra.
 */
final class WritersStatsClickListener implements ListItem.ClickHandler {
	private StatsListActivity2 host;

	WritersStatsClickListener(StatsListActivity2 adapter) {
		this.host = adapter;
	}

	@Override
	public final void onSelected() {
		SoundPlayer player = SoundPlayer.getInstance(this.host.activity);
		Context context = this.host.activity;
		int mode = ((AudioManager)context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();

		if (mode == AudioManager.RINGER_MODE_NORMAL) {
			player.play(context, 2);
		}

		Intent intent = new Intent(this.host.activity, WritersStatsActivity.class);
		this.host.startActivity(intent);
	}
}
