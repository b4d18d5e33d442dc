/*
 * List-item handler that plays sound 2 only when the ringer mode is normal. It then opens
 * StatsListActivity with NEW_GAME_MODE 1, which makes that screen title and load the tactic
 * statistics.
 */
package ads2;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

final class TacticStatsClickListener implements ListItem.ClickHandler {
	private StatsListActivity2 host;

	TacticStatsClickListener(StatsListActivity2 adapter) {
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

		Intent intent = new Intent(this.host.activity, StatsListActivity.class);
		intent.putExtra("NEW_GAME_MODE", 1);
		this.host.startActivity(intent);
	}
}
