/*
 * Stacks one cell per round vertically, sized so every cell fits the given height and width at the
 * table drawable's aspect ratio. Finished rounds become FontTextRow cells, the round to play next
 * becomes a RoundResultView, and the rest become RoundStatusView cells that may also show a
 * timeout, give-up or turn status.
 */
package ads2;

import android.widget.LinearLayout;

import java.util.ArrayList;

public final class RoundListView extends LinearLayout {

	private int cellWidth;
	int cellSize;

	private Match game;
	private Player player;

	public RoundListView(GameActivity context, int availableHeight, int availableWidth, Match game, Player local, int padding) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		this.game = game;
		this.player = local;
		ArrayList<QuizGame> rounds = game.rounds;
		int size = rounds.size();

		int cellHeight;
		int cellWidth;

		// Height is split evenly over the rounds, so the list must not be empty. Example: 600 px
		// and 6 rounds give 100 px; a ratio of 3.0 gives width 300, and if only 240 px are free,
		// width becomes 240 and height 80.
		cellHeight = (int) (availableHeight / size);
		float aspectRatio = RoundStatusView.getDotSize(context);
		cellWidth = (int) (cellHeight * aspectRatio);

		if (cellWidth > availableWidth) {
			cellWidth = availableWidth;
			cellHeight = (int) (availableWidth / aspectRatio);
		}
		this.cellSize = cellHeight;
		this.cellWidth = cellWidth;
		// One layout params object with a bottom gap of padding serves every cell.
		LinearLayout.LayoutParams cellLP = new LinearLayout.LayoutParams(
				this.cellWidth,
				cellHeight);
		cellLP.setMargins(0, 0, 0, padding);
		for (int i = 0; i < size; i++) {
			QuizGame round = rounds.get(i);
			RoundStatusView roundCellView;
			if (round.isComplete()) {
				roundCellView = new FontTextRow(context, this.cellSize, round, this.player, this.game.settings, game);
			} else {
				// Incomplete rounds: the next round to play gets a result view, and later rounds
				// get a plain status cell, plus the player's or the opponent's status when the game
				// ended by timeout or give-up.
				if (game.nextRound() == round) {
					// The flag is true when the game is finished, or when the player starts first
					// and the current round is not yet done.
					roundCellView = new RoundResultView(context, this.cellSize, round, this.player, this.game.settings, (game.finished || (game.myTurnFirst && !game.isCurrentRoundDone())), game);
				} else {
					roundCellView = new RoundStatusView(context, this.cellSize, round, this.player, this.game.settings, game);

					if (game.isGivenUpByYou() || game.isTimedOutByYou()) {
						((RoundStatusView) roundCellView).addPlayerStatus(context);
					} else if (game.isGivenUpByOpponent() || game.isTimedOutByOpponent()) {
						((RoundStatusView) roundCellView).addOpponentStatus(context);
					}
				}
			}
			addView(roundCellView, cellLP);
		}
	}
}
