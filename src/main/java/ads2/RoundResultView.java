/*
 * Adds at most one status view to a round row, chosen from how the match ended, the forPlayer flag
 * and the base fields hasHiddenDots and dotsLaidOut.
 */
package ads2;

public final class RoundResultView extends FontTextRow {
    public RoundResultView(GameActivity activity, int index, QuizGame round, Player player, Player opponent, boolean forPlayer, Match match) {
        super(activity, index, round, player, opponent, match);
        this.game = match;
        // picks the status view to add from how the game ended
        boolean timedOutIdle = false;
        // turnPending is true when the match is finished. It is also true when myTurnFirst is set
        // and the next round has no current round, or has one that isDone(false) reports
        // unfinished. A timeout without a pending turn counts as idle.
        if(match.getResult() == GameResult.TIMED_OUT) {
            boolean turnPending;
            if(!match.finished) {
                turnPending = false;
                if(match.myTurnFirst) {
                    QuizGame nextRound = match.nextRound();
                    if(nextRound.currentRound != null) {
                        turnPending = !nextRound.currentRound.isDone(false);
                    } else {
                        turnPending = true;
                    }
                }
            } else {
                turnPending = true;
            }

            timedOutIdle = !turnPending;
        }

        // Idle timeouts and give-ups with givenUp false show the opponent status, unless
        // hasHiddenDots is set.
        if((!timedOutIdle && !(match.getResult() == GameResult.GIVE_UP && !match.givenUp.booleanValue())) || this.hasHiddenDots) {
            boolean timedOutPending = false;
            // Same turnPending test as above, this time kept when it is true.
            if(match.getResult() == GameResult.TIMED_OUT) {
                boolean turnPending;
                if(!match.finished) {
                    turnPending = false;
                    if(match.myTurnFirst) {
                        QuizGame nextRound = match.nextRound();
                        if(nextRound.currentRound != null) {
                            turnPending = !nextRound.currentRound.isDone(false);
                        } else {
                            turnPending = true;
                        }
                    }
                } else {
                    turnPending = true;
                }

                timedOutPending = turnPending;
            }

            // Ordinary results show the status for the side named by forPlayer. When forPlayer and
            // dotsLaidOut are both set, nothing is added.
            if((!timedOutPending && !(match.getResult() == GameResult.GIVE_UP && match.givenUp.booleanValue())) || this.dotsLaidOut) {
                if(forPlayer && !this.dotsLaidOut) {
                    this.addPlayerStatus(activity);
                } else if(!forPlayer) {
                    this.addOpponentStatus(activity);
                }
            } else {
                // A timeout with a pending turn, or a give-up with givenUp true, shows the player
                // status.
                this.addPlayerStatus(activity);
            }
        } else {
            this.addOpponentStatus(activity);
        }
    }
}
