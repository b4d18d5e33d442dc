/*
 * List adapter for per-opponent statistics rows: each row shows the opponent's avatar and name
 * with win, draw and loss counts given as strings. The rows list is public and starts empty;
 * whoever fills it must call notifyDataSetChanged. Each row view keeps its holder in its tag.
 */
package ads2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import se.brisatra.quizkampen.views.CustomFontTextView;

public final class UserStatsAdapter extends BaseAdapter {
	public ArrayList<UserStatsRow> rows;
	private UserStatsActivity context;
	private LayoutInflater inflater = null;
	private UserStatsViewHolder holder;

	public UserStatsAdapter(UserStatsActivity context) {
		this.context = context;
		this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.rows = new ArrayList<UserStatsRow>();
	}

	public final int getCount() {
		return this.rows.size();
	}

	/**
	 * Returns the position, not the row; look up rows in the rows list.
	 */
	public final Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated, and its five views are looked up once and kept in a holder.
		if (convertView == null) {
			convertView = this.inflater.inflate(se.brisatra.quizkampen.es.lite.R.layout.user_statistics_list_row, null);
			final CustomFontTextView opponentView = (CustomFontTextView)convertView.findViewById(se.brisatra.quizkampen.es.lite.R.id.opponent_text);
			final CustomFontTextView winsView = (CustomFontTextView)convertView.findViewById(se.brisatra.quizkampen.es.lite.R.id.wins);
			final CustomFontTextView drawsView = (CustomFontTextView)convertView.findViewById(se.brisatra.quizkampen.es.lite.R.id.draws);
			final CustomFontTextView lossesView = (CustomFontTextView)convertView.findViewById(se.brisatra.quizkampen.es.lite.R.id.losses);
			final ImageView avatarView = (ImageView)convertView.findViewById(se.brisatra.quizkampen.es.lite.R.id.avatarImage);
			this.holder = new UserStatsViewHolder();
			this.holder.opponentView = opponentView;
			this.holder.avatarView = avatarView;
			this.holder.winsView = winsView;
			this.holder.drawsView = drawsView;
			this.holder.lossesView = lossesView;
		} else {
			// Recycled rows reuse the holder that the setTag call at the end of each getView
			// stored on them.
			this.holder = ((UserStatsViewHolder)convertView.getTag());
		}
		
		final UserStatsRow row = this.rows.get(position);
		AvatarLoader.setAvatar(this.context, this.holder.avatarView, row.opponent, false);
		this.holder.opponentView.setText(row.opponent.name);
		// The counts are strings, so setText shows them as they are; int values here would be
		// taken as resource ids.
		this.holder.winsView.setText(row.wins);
		this.holder.drawsView.setText(row.draws);
		this.holder.lossesView.setText(row.losses);
		convertView.setTag(this.holder);
		return convertView;
	}
}
