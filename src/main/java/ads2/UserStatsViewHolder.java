package ads2;

import android.widget.ImageView;

import se.brisatra.quizkampen.views.CustomFontTextView;

/**
 * Caches the five views of one statistics row, so UserStatsAdapter can refill recycled rows
 * without new lookups.
 */
public final class UserStatsViewHolder {
	public CustomFontTextView opponentView;
	public ImageView avatarView;
	public CustomFontTextView drawsView;
	public CustomFontTextView winsView;
	public CustomFontTextView lossesView;
}
