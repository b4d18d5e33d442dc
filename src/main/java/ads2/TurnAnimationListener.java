/*
 * Listener on the board's fade-in that drives at most one tutorial. The tactic tutorial is chosen
 * when it exists and turnHelper reports lifeline coverage for false. Otherwise the opponent
 * tutorial is chosen when it exists and coverage holds for true. The overlay is shown when the
 * fade starts; when it ends, the overlay is displayed and its step chain begins.
 */
package ads2;

import android.view.animation.Animation;

final class TurnAnimationListener implements Animation.AnimationListener {
    private GameBoardView board;

    @Override
    public final void onAnimationStart(Animation animation) {
        if (board.tacticTutorial != null && board.turnHelper.hasLifelineCoverage(false)) {
            board.tacticTutorial.show();
        } else if (board.oppTutorial != null && board.turnHelper.hasLifelineCoverage(true)) {
            board.oppTutorial.show();
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The checks repeat the start checks, so the tutorial driven here matches the one shown,
        // provided coverage answers the same way both times.
        if (board.tacticTutorial != null && board.turnHelper.hasLifelineCoverage(false)) {
            board.tacticTutorial.displayOverlay();
            board.tacticTutorial.scheduleNextStep();
        }
        else if (board.oppTutorial != null && board.turnHelper.hasLifelineCoverage(true)) {
            board.oppTutorial.displayOverlay();
            board.oppTutorial.scheduleNextStep();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    TurnAnimationListener(GameBoardView activity) {
        board = activity;
    }
}
