/*
 * Builds the shared top-list screen in onCreate. Title and subtitle come from subclass hooks, an
 * empty adapter is attached to the hidden list, and only then does loadContent start the
 * subclass's load.
 */
package ads2;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import se.brisatra.quizkampen.es.lite.R;

/**
 * Screen for one top list: a title and subtitle above the ranked rows. Subclasses name the list
 * and start the load; their callback fills the adapter and shows the list.
 */
public abstract class TopListActivity extends BaseActivity {
	public ListView listView;
	public TopListAdapter adapter;

	protected abstract String getListTitle();

	protected abstract String getSubtitle();

	protected abstract void loadContent();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.top_list);
		((TextView) findViewById(R.id.topListTitle)).setText(getListTitle());
		((TextView) findViewById(R.id.topListSubtitle)).setText(getSubtitle());
		this.listView = (ListView) findViewById(R.id.listView);
		// Hidden until the loaded rows arrive.
		this.listView.setVisibility(View.GONE);
		this.adapter = new TopListAdapter(this);
		this.listView.setAdapter(this.adapter);
		// Called last so that listView and adapter already exist when the subclass's load callback
		// fills them; calling it earlier could reach null fields.
		loadContent();
	}
}
