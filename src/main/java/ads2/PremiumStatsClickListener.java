/*
 * List-item handler that opens the statistics screen when premium is unlocked for the host's user.
 * Otherwise it shows a premium prompt dialog, titled with the "your stats" string and carrying the
 * premium statistics message.
 */
package ads2;

import android.app.Activity;

public final class PremiumStatsClickListener implements ListItem.ClickHandler {
	private StatsListActivity2 host;

	PremiumStatsClickListener(StatsListActivity2 adapter) {
		this.host = adapter;
	}

	@Override
	public final void onSelected() {
		if (Settings2.isPremiumUnlocked((Activity) this.host, this.host.user)) {
			StatsListActivity2.openStatistics(this.host);
		} else {
			String title = this.host.getString(se.brisatra.quizkampen.es.lite.R.string.game_your_stats);
			String message = this.host.getString(se.brisatra.quizkampen.es.lite.R.string.premium_stat_mess);
			PremiumPromptDialog promptDialog = new PremiumPromptDialog(this.host, this.host, title, message);
			promptDialog.show();
		}
	}
}
