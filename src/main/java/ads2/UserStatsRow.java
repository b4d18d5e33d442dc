package ads2;

/**
 * One opponent's head-to-head record for the statistics list: wins, losses and draws as display
 * strings, plus a count.
 */
public final class UserStatsRow {
	int count;
	Player opponent;
	String wins;
	String losses;
	String draws;

	public UserStatsRow(int count, String wins, String losses, String draws, Player opponent) {
		this.opponent = opponent;
		this.wins = wins;
		this.losses = losses;
		this.draws = draws;
		this.count = count;
	}
}
