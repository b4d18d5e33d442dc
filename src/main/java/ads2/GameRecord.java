/*
 * Holds one game's stored state as public mutable fields and has no behaviour of its own. There
 * are three constructors: an empty one that leaves every field at its default, a full one that
 * sets every field, and a shorter one for list display. Callers read and write the fields
 * directly.
 */
package ads2;

public final class GameRecord{
    public String categoryChoices;
    /**
     * Private and with no accessor here, so only the full constructor sets it and nothing outside
     * this class can read it.
     */
    private int priority;
    public long userId;
    public long gameId;
    public boolean yourTurn;

    public boolean haveSeenResult;
    public boolean isCleared;

    public int categoriesPerRound;
    public int questionsPerRound;
    public int roundsPerGame;
    public String opponentName;
    /**
     * A boxed Boolean, unlike most flags here, so it can be null; unboxing it without a check
     * throws NullPointerException.
     */
    public Boolean randomGame;
    public int elapsedHours;

    public long opponentId;
    public int myPoints;
    public String opponentAvatar;
    /**
     * Nullable like randomGame, because the full constructor stores whatever Boolean the caller
     * passes, including null.
     */
    public Boolean youGaveUp;
    public int state;
    public String yourAnswers;
    public String opponentAnswers;
    public boolean needsSyncing;


    public Boolean haveUnreadMessages;
    /**
     * Both value constructors take showGift as a caller-supplied Boolean, so it may be null as
     * well.
     */
    public Boolean showGift;

    public String yourLifelines;
    public String opponentLifelines;

    public long unsyncedCoins;
    public String yourFreeLifelines;
    /**
     * Four string fields are declared on one line, and both value constructors set all four.
     */
    public String questionTypes, opponentFreeLifelines, opponentQuestionTypes;
    public int mode;
    public boolean imageQuestionDisabled;


    /**
     * Leaves strings and Boolean fields null, numbers 0 and primitive flags false; this is the
     * only constructor that leaves haveUnreadMessages null.
     */
    public GameRecord(){

    }
    /**
     * Full constructor; the primitive haveUnreadMessages is boxed into the nullable Boolean field,
     * so it is never null when built this way.
     */
    public GameRecord(long gameId, String categoryChoices, int state, int categoriesPerRound, int questionsPerRound, int roundsPerGame, String yourAnswers, String opponentAnswers, String opponentName, Boolean randomGame, boolean yourTurn, int elapsedHours, long userId, long opponentId, boolean needsSyncing, String opponentAvatar, int myPoints, boolean haveUnreadMessages, int priority, Boolean youGaveUp, boolean haveSeenResult, boolean isCleared,
                      Boolean showGift, int mode, String yourLifelines, String opponentLifelines, long unsyncedCoins, String yourFreeLifelines, String opponentFreeLifelines, String questionTypes, String opponentQuestionTypes, boolean imageQuestionDisabled){

        // The parameters come in a different order from the field declarations, with many adjacent
        // String, int and boolean arguments. A swapped argument of the same type therefore
        // compiles and silently lands in the wrong field.
        this.gameId = gameId;
        this.categoryChoices = categoryChoices;
        this.state = state;
        this.categoriesPerRound = categoriesPerRound;
        this.questionsPerRound = questionsPerRound;
        this.roundsPerGame = roundsPerGame;
        this.yourAnswers = yourAnswers;
        this.opponentAnswers = opponentAnswers;
        this.opponentName = opponentName;
        this.randomGame = randomGame;
        this.yourTurn = yourTurn;
        this.elapsedHours = elapsedHours;
        this.userId = userId;
        this.opponentId = opponentId;
        this.needsSyncing = needsSyncing;
        this.opponentAvatar = opponentAvatar;
        this.myPoints = myPoints;
        this.haveUnreadMessages = haveUnreadMessages;
        this.priority = priority;
        this.youGaveUp = youGaveUp;
        this.haveSeenResult = haveSeenResult;
        this.isCleared = isCleared;

        this.showGift = showGift;

        this.mode = mode;

        this.yourLifelines = yourLifelines;
        this.opponentLifelines = opponentLifelines;
        this.unsyncedCoins = unsyncedCoins;
        this.yourFreeLifelines = yourFreeLifelines;
        this.opponentFreeLifelines = opponentFreeLifelines;
        this.questionTypes = questionTypes;
        this.opponentQuestionTypes = opponentQuestionTypes;
        this.imageQuestionDisabled = imageQuestionDisabled;

    }
    /**
     * Short constructor for list display; categoriesPerRound, questionsPerRound, roundsPerGame,
     * opponentName, randomGame, userId, opponentId, opponentAvatar, myPoints, priority and youGaveUp
     * keep their Java defaults (0, null, false).
     */
    public GameRecord(long gameId, boolean needsSyncing, int state, String categoryChoices, String yourAnswers, String opponentAnswers, boolean yourTurn, boolean haveUnreadMessages, boolean haveSeenResult, boolean isCleared, int elapsedHours,
                      Boolean showGift, int mode, String yourLifelines, String opponentLifelines, long unsyncedCoins, String yourFreeLifelines, String opponentFreeLifelines, String questionTypes, String opponentQuestionTypes, boolean imageQuestionDisabled){
        // The parameter order differs from the full constructor, starting with gameId,
        // needsSyncing, state and categoryChoices, so a call cannot be turned into the other form
        // just by dropping arguments.
        this.needsSyncing = needsSyncing;
        this.state = state;
        this.categoryChoices = categoryChoices;
        this.yourAnswers = yourAnswers;
        this.opponentAnswers = opponentAnswers;
        this.yourTurn = yourTurn;
        this.gameId = gameId;
        this.haveUnreadMessages = haveUnreadMessages;
        this.haveSeenResult = haveSeenResult;
        this.isCleared = isCleared;
        this.elapsedHours = elapsedHours;

        this.showGift = showGift;
        this.mode = mode;
        this.yourLifelines = yourLifelines;
        this.opponentLifelines = opponentLifelines;
        this.unsyncedCoins = unsyncedCoins;
        this.yourFreeLifelines = yourFreeLifelines;
        this.opponentFreeLifelines = opponentFreeLifelines;
        this.questionTypes = questionTypes;
        this.opponentQuestionTypes = opponentQuestionTypes;
        this.imageQuestionDisabled = imageQuestionDisabled;
    }
}
