package ads2;

/**
 * Pairs a player with the score text shown for them in a top list.
 */
public final class TopListEntry {
	String score;
	Player user;

	public TopListEntry(String score, Player user) {
		this.user = user;
		this.score = score;
	}
}
