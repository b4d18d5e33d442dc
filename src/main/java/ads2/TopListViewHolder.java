package ads2;

import android.widget.ImageView;
import android.widget.LinearLayout;

import se.brisatra.quizkampen.views.CustomFontTextView;

/**
 * Caches the views of one top-list row, so TopListAdapter can refill a recycled row without
 * searching it again.
 */
public final class TopListViewHolder {
	public LinearLayout rowView;
	public CustomFontTextView positionView;
	public ImageView avatarView;
	public CustomFontTextView usernameView;
	public CustomFontTextView scoreView;
}
