package ads2;

/**
 * Top-list screen for question writers, with a fixed title and subtitle. Its content is fetched
 * with a WritersStatsCallback that fills the list.
 */
public class WritersStatsActivity extends TopListActivity {
	@Override
	protected final String getListTitle() {
		return getResources().getString(se.brisatra.quizkampen.es.lite.R.string.stats_q_writers);
	}

	@Override
	protected final String getSubtitle() {
		return getResources().getString(se.brisatra.quizkampen.es.lite.R.string.stats_n_approved_qs);
	}

	@Override
	protected final void loadContent() {
		HttpClientManager.getApi(this).fetchTopList(this, new WritersStatsCallback(this));
	}
}
