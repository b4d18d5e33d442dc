package ads2;

import android.view.View;

import java.util.ArrayList;

/**
 * Receives the writers top list and makes the list view visible. It then points the adapter at the
 * received entries and asks it to redraw.
 */
public final class WritersStatsCallback implements TopListCallback {
	private WritersStatsActivity activity;

	WritersStatsCallback(WritersStatsActivity parent) {
		this.activity = parent;
	}

	@Override
	public final void onTopListLoaded(ArrayList<TopListEntry> results) {
		this.activity.listView.setVisibility(View.VISIBLE);
		this.activity.adapter.items = results;
		this.activity.adapter.notifyDataSetChanged();
	}
}
