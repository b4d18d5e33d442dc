/*
 * Top-list screen with two modes, chosen by the NEW_GAME_MODE extra: 1 shows tactic statistics and
 * 0 shows rating statistics.
 */
package ads2;

import android.content.Intent;
import android.os.Bundle;

public class StatsListActivity extends TopListActivity {
	private int mode;

	public void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// The mode is read before super.onCreate, so the overrides below already see it if they
		// run during that call. A missing key gives 0, the rating mode.
		this.mode = extras.getInt("NEW_GAME_MODE");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final String getListTitle() {
		if (this.mode == 1) {
			return getResources().getString(se.brisatra.quizkampen.es.lite.R.string.stats_tactic);
		}

		return getResources().getString(se.brisatra.quizkampen.es.lite.R.string.stats_rating);
	}

	@Override
	protected final String getSubtitle() {
		if (this.mode == 1) {
			return getResources().getString(se.brisatra.quizkampen.es.lite.R.string.stats_tactic_sub);
		}
		return getResources().getString(se.brisatra.quizkampen.es.lite.R.string.stats_toplist_country);
	}

	@Override
	protected final void loadContent() {
		// A mode other than 0 or 1 starts no fetch, even though the title and subtitle fall back
		// to the rating texts.
		if (this.mode == 1) {
			HttpClientManager.getApi(this).fetchTopList(this, new TacticStatsCallback(this));
		} else if (this.mode == 0) {
			HttpClientManager.getApi(this).fetchTopList(this, new RatingStatsCallback(this));
		}
	}
}
