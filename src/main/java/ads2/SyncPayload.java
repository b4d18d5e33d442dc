package ads2;

import java.util.ArrayList;

/**
 * One game as the server sends it, before it is merged into the qk_games row (see
 * QuizGameDao.mergeRow for which column each field lands in).
 */
public final class SyncPayload {
    public ArrayList<Question> questions;
    public ArrayList<TimedRound> messages;
    /** The game id. */
    public long timestamp;
    /** Category choices, one digit per round. */
    public String token;
    /** Opponent answers, one digit per question. */
    public String sessionId;
    /** Own answers, one digit per question. */
    public String deviceId;
    /** Game state code. */
    public int versionCode;
    /** True when it is this user's turn. */
    public boolean isActive;
    /** Minutes since the last move. */
    public int pageSize;
    /** The opponent. */
    public Player config;
    /** Rating bonus. */
    public int offset;
    /** The id of the user the game belongs to. */
    public long lastSync;
    /** Unread chat messages from the opponent. */
    public Boolean flagA;
    /** This user gave up. */
    public Boolean flagB;
    /** The opponent may be given a gift. */
    public Boolean flagC;
    /** Game mode. */
    public int level;
    public String title, subtitle, label, detail, extra, extraTwo;
    /** Image questions are disabled. */
    public boolean enabled;
    // The server sends no shape: a game is 6 rounds of 3 category choices with 3 questions each
    // (the shape GameJsonCodec.buildGame expects of the question list).
    /** Category choices per round. */
    public int retryCount = 3;
    /** Questions per round. */
    public int minRetries = 3;
    /** Rounds per game. */
    public int maxRetries = 6;

    public SyncPayload(ArrayList<Question> questions, ArrayList<TimedRound> messages, long gameId,
            String categoryChoices, String opponentAnswers, String yourAnswers, int state,
            boolean yourTurn, int elapsedMinutes, Player opponent, int ratingBonus, long userId,
            Boolean unreadMessages, boolean youGaveUp, boolean showGift, int mode,
            String yourLifelines, String opponentLifelines, String yourLifelinesLeft,
            String opponentLifelinesLeft, String yourQuestionTypes, String opponentQuestionTypes,
            boolean imageQuestionDisabled) {
        this.questions = questions;
        this.messages = messages;
        this.timestamp = gameId;
        this.token = categoryChoices;
        this.sessionId = opponentAnswers;
        this.deviceId = yourAnswers;
        this.versionCode = state;
        this.isActive = yourTurn;
        this.pageSize = elapsedMinutes;
        this.config = opponent;
        this.offset = ratingBonus;
        this.lastSync = userId;
        this.flagA = unreadMessages;
        this.flagB = youGaveUp;
        this.flagC = showGift;
        this.level = mode;
        this.title = yourLifelines;
        this.subtitle = opponentLifelines;
        this.label = yourLifelinesLeft;
        this.detail = opponentLifelinesLeft;
        this.extra = yourQuestionTypes;
        this.extraTwo = opponentQuestionTypes;
        this.enabled = imageQuestionDisabled;
    }
}
