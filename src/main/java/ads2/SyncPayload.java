/*
 * A plain data carrier: every field is public and mutable, and the constructor assigns the given
 * references as they are, so the question and message lists and the opponent Player stay shared
 * with the caller. Nothing checks that state, yourTurn and the answer strings agree with each
 * other. The three shape counts are not constructor arguments; they start at their declared values
 * and change only if a caller assigns them.
 */
package ads2;

import java.util.ArrayList;

/**
 * One game as the server sends it, before it is merged into the qk_games row (see
 * QuizGameDao.mergeRow for which column each field lands in).
 */
public final class SyncPayload {
    /**
     * Held by reference, so later changes to the caller's list show up here.
     */
    public ArrayList<Question> questions;
    /**
     * A list of TimedRound entries, held by reference like questions.
     */
    public ArrayList<TimedRound> messages;
    /** The game id. */
    public long gameId;
    /** Category choices, one digit per round. */
    public String categoryChoices;
    /** Opponent answers, one digit per question. */
    public String opponentAnswers;
    /** Own answers, one digit per question. */
    public String yourAnswers;
    /** Game state code. */
    public int state;
    /** True when it is this user's turn. */
    public boolean yourTurn;
    /** Minutes since the last move. */
    public int elapsedMinutes;
    /** The opponent. */
    public Player opponent;
    /** Rating bonus. */
    public int ratingBonus;
    /** The id of the user the game belongs to. */
    public long userId;
    /** Unread chat messages from the opponent. */
    public Boolean unreadMessages;
    /** This user gave up. */
    public Boolean youGaveUp;
    /** The opponent may be given a gift. */
    public Boolean showGift;
    /** Game mode. */
    public int mode;
    /**
     * Lifeline and question-type strings for each side, stored exactly as the server gave them;
     * the constructor does no parsing.
     */
    public String yourLifelines, opponentLifelines, yourLifelinesLeft, opponentLifelinesLeft, yourQuestionTypes, opponentQuestionTypes;
    /** Image questions are disabled. */
    public boolean imageQuestionDisabled;
    // The server sends no shape: a game is 6 rounds of 3 category choices with 3 questions each
    // (the shape GameJsonCodec.buildGame expects of the question list).
    /** Category choices per round. */
    public int categoriesPerRound = 3;
    /** Questions per round. */
    public int questionsPerRound = 3;
    /** Rounds per game. */
    public int roundsPerGame = 6;

    /**
     * youGaveUp and showGift arrive as boolean and are boxed, so the constructor never leaves them
     * null, while unreadMessages is passed as Boolean and can stay null.
     */
    public SyncPayload(ArrayList<Question> questions, ArrayList<TimedRound> messages, long gameId,
            String categoryChoices, String opponentAnswers, String yourAnswers, int state,
            boolean yourTurn, int elapsedMinutes, Player opponent, int ratingBonus, long userId,
            Boolean unreadMessages, boolean youGaveUp, boolean showGift, int mode,
            String yourLifelines, String opponentLifelines, String yourLifelinesLeft,
            String opponentLifelinesLeft, String yourQuestionTypes, String opponentQuestionTypes,
            boolean imageQuestionDisabled) {
        this.questions = questions;
        this.messages = messages;
        this.gameId = gameId;
        this.categoryChoices = categoryChoices;
        this.opponentAnswers = opponentAnswers;
        this.yourAnswers = yourAnswers;
        this.state = state;
        this.yourTurn = yourTurn;
        this.elapsedMinutes = elapsedMinutes;
        this.opponent = opponent;
        this.ratingBonus = ratingBonus;
        this.userId = userId;
        this.unreadMessages = unreadMessages;
        this.youGaveUp = youGaveUp;
        this.showGift = showGift;
        this.mode = mode;
        this.yourLifelines = yourLifelines;
        this.opponentLifelines = opponentLifelines;
        this.yourLifelinesLeft = yourLifelinesLeft;
        this.opponentLifelinesLeft = opponentLifelinesLeft;
        this.yourQuestionTypes = yourQuestionTypes;
        this.opponentQuestionTypes = opponentQuestionTypes;
        this.imageQuestionDisabled = imageQuestionDisabled;
    }
}
