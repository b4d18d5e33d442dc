/*
 * Row click listener for BasicListAdapter. It reads the tapped row's TAG_POSITION and passes the
 * matching ListItem2 to the adapter's listener, which must be non-null.
 */
package ads2;

import android.view.View;

import se.brisatra.quizkampen.es.lite.R;

final class ItemClickHandler implements View.OnClickListener {
    private BasicListAdapter adapter;

    ItemClickHandler(BasicListAdapter basicListAdapter) {
        this.adapter = basicListAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onItemClick(this.adapter.items.get(((Integer) view.getTag(R.id.TAG_POSITION)).intValue()));
    }
}
