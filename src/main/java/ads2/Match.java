/*
 * Holds the state of one game against an opponent. The core is a list of QuizGame rounds, and each
 * round may carry a currentRound whose scores, answers, removed ids and move logs are added up
 * here in round order. The status field drives the outcome. getResult decides WIN, LOSS or DRAW
 * only once the game is finished and caches that in result, which getStatusCode, canRematch and
 * the give-up and time-out checks then read. nextRound keeps a private cursor that getRoundIndex,
 * needsMyMove and isCurrentRoundDone all move as a side effect. toJsonMoves and joinIds turn the
 * move logs and id lists into text.
 */
package ads2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;

import se.brisatra.quizkampen.es.lite.R;

public final class Match extends TimestampedItem {
    /**
     * Must be non-null before getResult, getStatusCode or canRematch run. The constructor does not
     * set it, and both equals and switch on a null value throw NullPointerException.
     */
    public InviteState status;
    public long createdAt;
    private String opponentName;
    public String categoryName;
    public long updatedAt;
    public ArrayList<QuizGame> rounds;
    public Player settings;
    public boolean myTurnFirst;
    public int currentRoundIndex;
    public boolean timedOutFlag;
    public boolean giveUpFlag;
    public int roundCount;
    public int roundLimit;
    public boolean surrendered;
    public boolean inviteAccepted;
    public boolean finished;
    public long expiresAt;
    public int timeLeftMinutes;
    /**
     * A 1-based position just past the round that nextRound last returned; 0 means no search has
     * run yet.
     */
    private int roundCursor;
    public boolean rematch;
    public ArrayList<Integer> removedIds;
    public ArrayList<Integer> guardedIds;
    public int gameId;
    public Boolean hasWon;
    /**
     * A boxed value that is only unboxed when the result is GIVE_UP, because && short-circuits
     * first. A null here is therefore tolerated for every other result.
     */
    public Boolean givenUp;
    public int turnIndex;
    /**
     * Cache for getResult. Once set, it is returned unchanged even if round scores change later.
     * It is also the only way GIVE_UP or TIMED_OUT can appear, since getResult itself computes
     * only WIN, LOSS or DRAW.
     */
    public GameResult result;
    /** Unread chat messages from the opponent. */
    public boolean ended;
    /** The game screen offers premium in this game; once on, it stays on for the game. */
    public boolean hasPremiumFlag;

    /**
     * The lists are stored as passed, not copied, so the caller's list and this match share
     * changes. status, result and the cursor keep their defaults.
     */
    public Match(long createdAt, ArrayList<QuizGame> rounds, Player settings, boolean myTurnFirst, int currentRoundIndex, int roundLimit, Boolean hasWon, int timeLeftMinutes, long expiresAt, Boolean givenUp, int gameId, String opponentName, String categoryName, long updatedAt, ArrayList<Integer> removedIds, ArrayList<Integer> guardedIds, boolean rematch) {
        this.createdAt = createdAt;
        this.rounds = rounds;
        this.settings = settings;
        this.myTurnFirst = myTurnFirst;
        this.currentRoundIndex = currentRoundIndex;
        this.roundLimit = roundLimit;
        this.hasWon = hasWon;
        this.timeLeftMinutes = timeLeftMinutes;
        this.expiresAt = expiresAt;
        this.givenUp = givenUp;
        this.gameId = gameId;
        this.opponentName = opponentName;
        this.categoryName = categoryName;
        this.updatedAt = updatedAt;
        this.removedIds = removedIds;
        this.guardedIds = guardedIds;
        this.rematch = rematch;
    }

    @Override
    public final long getCreatedAt() {
        return this.createdAt;
    }

    /**
     * Whole hours are shown from 60 minutes up, using integer division. For example, 135 gives 135
     * / 60 = 2 plus the hour string, while 59 stays as 59 plus the minute string.
     */
    public final String formatTimeLeft(Context context) {
        boolean visibleHour = this.timeLeftMinutes >= 60;
        int shownTime = visibleHour ? this.timeLeftMinutes / 60 : this.timeLeftMinutes;
        String hourStr = " " + context.getResources().getString(R.string.general_hour);
        String minutStr = " " + context.getResources().getString(R.string.general_minute);
        return shownTime + (visibleHour ? hourStr : minutStr);
    }

    public final Player getSettings() {
        return this.settings;
    }

    /**
     * Adds getScore(false) from every round that has a currentRound; rounds without one add 0. The
     * rounds list must be non-null.
     */
    public final int countScore() {
        int countedScore = 0;
        for (QuizGame gameItem : rounds) {
            countedScore += gameItem.currentRound != null ? gameItem.currentRound.getScore(false) : 0;
        }
        return countedScore;
    }

    /**
     * Unlike countScore, only rounds whose currentRound reports isDone(false) contribute, and they
     * add getScore(true).
     */
    public final int countBonusScore() {
        int countedScore = 0;
        for (QuizGame gameItem : rounds) {
            if (gameItem.currentRound == null ? false : gameItem.currentRound.isDone(false)) {
                countedScore += gameItem.currentRound.getScore(true);
            }
        }
        return countedScore;
    }

    /**
     * Compares the two totals once. For example, 12 against 9 caches WIN, 9 against 12 caches LOSS
     * and 10 against 10 caches DRAW. Any unfinished status returns UNFINNISHED without touching
     * the cache.
     */
    public final GameResult getResult() {
        if (!this.status.equals(InviteState.FINNISHED)) {
            return GameResult.UNFINNISHED;
        }
        if (this.result == null) {
            int score = countScore();
            int bonusScore = countBonusScore();
            if (score > bonusScore) {
                this.result = GameResult.WIN;
            } else if (score < bonusScore) {
                this.result = GameResult.LOSS;
            } else {
                this.result = GameResult.DRAW;
            }
        }
        return this.result;
    }

    /**
     * Starts from the last returned round and skips complete rounds. If the search lands on
     * currentRoundIndex, it steps back one. For example, if rounds 0 and 1 are complete and
     * currentRoundIndex is 5, it returns round 2 and sets the cursor to 3; with currentRoundIndex
     * 2 it returns round 1 and sets the cursor to 2. If every round is complete, or the step back
     * reaches -1, get throws IndexOutOfBoundsException.
     */
    public final QuizGame nextRound() {
        int i = this.roundCursor == 0 ? 0 : this.roundCursor - 1;
        for (; i < this.rounds.size() && this.rounds.get(i).isComplete(); i++) {
        }
        if (i == this.currentRoundIndex) {
            i--;
        }
        this.roundCursor = i + 1;
        return this.rounds.get(i);
    }

    /**
     * Works only through nextRound's side effect and returns that round's 1-based position.
     */
    public final int getRoundIndex() {
        nextRound();
        return this.roundCursor;
    }

    /**
     * A finished game always counts as needing this user's move. Otherwise it is true only when
     * myTurnFirst is set and the next round has no currentRound or an unfinished one. This is what
     * decides who is blamed for a time-out.
     */
    private boolean needsMyMove() {
        if (this.finished) {
            return true;
        }
        if (this.myTurnFirst) {
            QuizGame round = nextRound();
            return round.currentRound == null ? true : !round.currentRound.isDone(false);
        }
        return false;
    }

    public final boolean isCurrentRoundDone() {
        QuizGame round = nextRound();
        return round.currentRound == null ? false : round.currentRound.isDone(false);
    }

    /**
     * Finished games give 2, or 5 when the result is GIVE_UP, or 6 when it is TIMED_OUT. An invite
     * gives 1 once accepted and -1 before that. Any state not listed gives 1.
     */
    public final int getStatusCode() {
        switch (status) {
            case DECLINED:
                return -1;
            case WAITING_ACCEPT:
                return 0;
            case INVITE:
                return this.inviteAccepted ? 1 : -1;
            case FINNISHED:
                int endedStatus = 2;
                if (getResult() == GameResult.GIVE_UP) {
                    endedStatus = 5;
                }
                if (getResult() == GameResult.TIMED_OUT) {
                    return 6;
                }
                return endedStatus;
            default:
                return 1;
        }
    }

    /**
     * Accepts -2 as well as the finished codes 2, 5 and 6 that getStatusCode produces.
     */
    public static boolean isFinishedCode(int gameStatus) {
        return -2 == gameStatus || 2 == gameStatus || 5 == gameStatus || 6 == gameStatus;
    }

    /**
     * This method and the next four concatenate per-round text in round order with no separator.
     * Rounds without a currentRound add an empty string.
     */
    public final String getAnswerNames() {
        String temp = "";
        for (QuizGame gameItem : rounds) {
            temp += gameItem.currentRound != null ? gameItem.currentRound.getNames() : "";
        }
        return temp;
    }

    public final String getAnswerCodes() {
        String temp = "";
        for (QuizGame gameItem : rounds) {
            temp += gameItem.currentRound != null ? gameItem.currentRound.getCodes() : "";
        }
        return temp;
    }

    public final String getAnswerValues() {
        String temp = "";
        for (QuizGame gameItem : rounds) {
            temp += gameItem.currentRound != null ? gameItem.currentRound.getValues() : "";
        }
        return temp;
    }

    public final String getAnswerLabels() {
        String temp = "";
        for (QuizGame gameItem : rounds) {
            temp += gameItem.currentRound != null ? gameItem.currentRound.getLabels() : "";
        }
        return temp;
    }

    public final String getAnswerSummaries() {
        String temp = "";
        for (QuizGame gameItem : rounds) {
            temp += gameItem.currentRound != null ? gameItem.currentRound.summary : "";
        }
        return temp;
    }

    /**
     * Needs a finished game with timedOutFlag off. A game this user gave up then returns false,
     * while one the opponent gave up stays true. The TIMED_OUT branch leaves the value as it is,
     * because its inner test checks only GIVE_UP.
     */
    public final boolean canRematch() {
        boolean can = this.status == InviteState.FINNISHED && !this.timedOutFlag;
        GameResult tempResult = getResult();
        if (tempResult == GameResult.GIVE_UP || tempResult == GameResult.TIMED_OUT) {
            can = can && !(getResult() == GameResult.GIVE_UP && this.givenUp.booleanValue());
        }
        return can;
    }

    /**
     * Joins every round's removed ids in round order and keeps duplicates.
     */
    public final ArrayList<Integer> getAllRemovedIds() {
        ArrayList<Integer> removed = new ArrayList<>();
        for (QuizGame gameItem : rounds) {
            ArrayList<Integer> roundIds = new ArrayList<>();
            if (gameItem.currentRound != null) {
                roundIds = gameItem.currentRound.getRemovedIds();
            }
            removed.addAll(roundIds);
        }
        return removed;
    }

    /** This user's chosen answer indices, round by round; unanswered questions add nothing. */
    public final ArrayList<Integer> getAnswerIds() {
        ArrayList<Integer> answers = new ArrayList<>();
        for (QuizGame gameItem : rounds) {
            if (gameItem.currentRound != null) {
                answers.addAll(gameItem.currentRound.getAnswerNumbers());
            }
        }
        return answers;
    }

    public final boolean isActive() {
        InviteState tempStatus = this.status;
        return tempStatus == InviteState.INVITE || tempStatus == InviteState.WAITING_ACCEPT || tempStatus == InviteState.MY_TURN || tempStatus == InviteState.OPPONENT_TURN;
    }

    public final boolean isWaitingForAccept() {
        return this.status == InviteState.WAITING_ACCEPT;
    }

    public final boolean isGivenUpByYou() {
        return getResult() == GameResult.GIVE_UP && this.givenUp.booleanValue();
    }

    public final boolean isGivenUpByOpponent() {
        return getResult() == GameResult.GIVE_UP && !this.givenUp.booleanValue();
    }

    /**
     * Calls needsMyMove, which moves the round cursor. The attribution to this user or the
     * opponent follows that method's rule.
     */
    public final boolean isTimedOutByYou() {
        return getResult() == GameResult.TIMED_OUT && needsMyMove();
    }

    public final boolean isTimedOutByOpponent() {
        return getResult() == GameResult.TIMED_OUT && !needsMyMove();
    }

    public final boolean isTimedOutOrGaveUp() {
        GameResult tempResult = getResult();
        return GameResult.TIMED_OUT == tempResult || tempResult == GameResult.GIVE_UP;
    }

    @Override
    public final String toString() {
        return this.rounds != null ? this.rounds.toString() : "";
    }

    /**
     * A gameId of 0 yields null. Otherwise the outer array holds one entry per question across all
     * rounds, and each entry is an array of that question's moves. For example, two questions
     * where only the first has a type-1 move give [[{"type":1,"removed":[...]}],[]].
     */
    public final String toJsonMoves() {
        if (this.gameId == 0) {
            return null;
        }
        ArrayList<ArrayList<MoveAction>> moves = new ArrayList<>();
        for (QuizGame gameItem : rounds) {
            if (gameItem.currentRound != null) {
                Iterator<Question> it = gameItem.currentRound.questions.iterator();
                while (it.hasNext()) {
                    moves.add(it.next().moves);
                }
            }
        }
        JSONArray json = new JSONArray();
        Iterator<ArrayList<MoveAction>> it2 = moves.iterator();
        while (it2.hasNext()) {
            JSONArray round = new JSONArray();
            Iterator<MoveAction> it3 = it2.next().iterator();
            while (it3.hasNext()) {
                round.put(it3.next().toJson());
            }
            json.put(round);
        }
        return json.toString();
    }

    /**
     * For example, [3, 7, 9] becomes "3,7,9", an empty list becomes "" and null stays null.
     */
    public static String joinIds(ArrayList<Integer> ids) {
        if (ids == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            builder.append(ids.get(i));
            if (i != ids.size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }
}
