/*
 * List adapter for top-list rows: each row shows a 1-based rank, the player's avatar and name, and
 * the entry's score string. Callbacks replace its items list outright and then call
 * notifyDataSetChanged. Each row view keeps its holder in its tag, so recycled rows skip the view
 * lookups.
 */
package ads2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import se.brisatra.quizkampen.views.CustomFontTextView;

public final class TopListAdapter extends BaseAdapter {
	/**
	 * Starts empty, so getCount is 0 until a callback assigns the loaded entries.
	 */
	ArrayList<TopListEntry> items;
	private TopListActivity context;
	private LayoutInflater inflater = null;
	/**
	 * Holds the holder of whichever row getView handled last; it is only meaningful inside one
	 * getView call.
	 */
	private TopListViewHolder holder;

	public TopListAdapter(TopListActivity context) {
		this.context = context;
		this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = new ArrayList<TopListEntry>();
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		// Returns the position itself rather than the entry, so callers must index items to reach
		// the entry.
		return Integer.valueOf(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(se.brisatra.quizkampen.es.lite.R.layout.top_list_users_row, null);
			final CustomFontTextView positionView = (CustomFontTextView)convertView.findViewById(se.brisatra.quizkampen.es.lite.R.id.posText);
			final CustomFontTextView usernameView = (CustomFontTextView)convertView.findViewById(se.brisatra.quizkampen.es.lite.R.id.usernameText);
			final CustomFontTextView scoreView = (CustomFontTextView)convertView.findViewById(se.brisatra.quizkampen.es.lite.R.id.scoreText);
			final ImageView avatarView = (ImageView)convertView.findViewById(se.brisatra.quizkampen.es.lite.R.id.avatarImage);
			final LinearLayout linearView = (LinearLayout) convertView.findViewById(se.brisatra.quizkampen.es.lite.R.id.toplistCell);
			this.holder = new TopListViewHolder();
			this.holder.positionView = positionView;
			this.holder.usernameView = usernameView;
			this.holder.scoreView = scoreView;
			this.holder.avatarView = avatarView;
			this.holder.rowView = linearView;
		} else {
			// Recycled rows get back the holder that the setTag call at the end of every getView
			// stored on them.
			this.holder = ((TopListViewHolder)convertView.getTag());
		}
		final TopListEntry entry = this.items.get(position);
		AvatarLoader.setAvatar(this.context, this.holder.avatarView, entry.user, false);
		this.holder.usernameView.setText(entry.user.name);
		this.holder.positionView.setText(position + 1 + "");
		this.holder.scoreView.setText(entry.score);

		// Row 0 gets rounded top corners, the last row gets rounded bottom corners, and the rows
		// between get none. With 3 rows that is top, plain, bottom. A single row gets only the top
		// shape, because position 0 is checked first.
		if (position == 0) {
			this.holder.rowView.setBackgroundResource(se.brisatra.quizkampen.es.lite.R.drawable.rectangle_top_rounded_corners);
		} else if (position == getCount() - 1) {
			this.holder.rowView.setBackgroundResource(se.brisatra.quizkampen.es.lite.R.drawable.rectangle_bottom_rounded_corners);
		} else {
			this.holder.rowView.setBackgroundResource(se.brisatra.quizkampen.es.lite.R.drawable.rectangle_no_rounded_corners);
		}

		convertView.setTag(this.holder);
		return convertView;
	}
}
