/*
 * Holds a question's text, options, category and timing, together with both answers and the
 * lifelines used on it. Answer digits come in through addAnswerName and setAnswerId, which map
 * them to Answer objects by matching option indexes. They go out through playerAnswerIndex and
 * opponentAnswerIndex. The side accessors all return this here; getKind, getFirstOrSelf and
 * getSecondOrSelf are the overridable points where an image question can differ. Equality compares
 * content, while the hash uses only the id.
 */
package ads2;

import java.util.ArrayList;

/**
 * One quiz question with its four options (option index 0 is the correct one) and both sides'
 * answers. Answers travel as one digit each: 0-3 the chosen option, 8 disrupted, 9 timed out,
 * -1 none.
 */
public class Question extends TimestampedItem {
    public long id;
    public String question;
    public ArrayList<AnswerOption> answers;
    public GameCategory category;
    public int categoryId;
    public String timestamp;
    public int qIndex;
    public String stats;
    /** The statistics read from stats, kept once the round has shown them. */
    public AnswerStats parsedStats;
    public Float answerTime;
    /**
     * Both answers start as NOT_ANSWERED, so the index and symbol methods work before any answer
     * arrives.
     */
    public Answer playerAnswer = new Answer(AnswerState.NOT_ANSWERED);
    public Answer opponentAnswer = new Answer(AnswerState.NOT_ANSWERED);
    /** Lifelines this user used on the question. */
    public ArrayList<MoveAction> moves = new ArrayList<MoveAction>();
    /** Lifelines the opponent used on the question. */
    public ArrayList<MoveAction> opponentQuestionTypes = new ArrayList<MoveAction>();
    /** The question variant this user got (an image question with 0 falls back to its text one). */
    public int correctAnswers;
    /** The question variant the opponent got. */
    public int wrongAnswers;
    public int cardMode;
    /**
     * The time to answer, in seconds: the answer time the reply gave; a question that carries none
     * keeps what setMaxTime gives it.
     */
    public float timeLimit;
    public int timeLeft;
    private final ArrayList<Answer> listeners = new ArrayList<Answer>();

    /** A blank question, used where a game's questions are not known. */
    public Question() {
        this.question = "";
        // isAnswered tests for this empty option list to spot a blank question.
        this.answers = new ArrayList<AnswerOption>();
    }

    public Question(String question, ArrayList<AnswerOption> answers, String categoryName,
            int categoryId, long id, String timestamp, int qIndex, String stats, Float answerTime) {
        this.question = question;
        this.answers = answers;
        this.categoryId = categoryId;
        // fromId gives null for an unknown category id, and the category name is then dropped.
        this.category = fromId(categoryId);
        if (this.category != null && categoryName != null) {
            // The title is set on the shared enum constant, so it changes for every question of
            // that category.
            this.category.title = categoryName;
        }
        this.id = id;
        this.timestamp = timestamp;
        this.qIndex = qIndex;
        this.stats = stats;
        this.answerTime = answerTime;
        if (answerTime != null) {
            this.timeLimit = answerTime;
        }
    }

    public static GameCategory fromId(int categoryId) {
        // A linear scan over all categories; the first one with a matching id wins.
        for (GameCategory category : GameCategory.values()) {
            if (category.categoryId == categoryId) {
                return category;
            }
        }
        return null;
    }

    @Override
    public final long getCreatedAt() {
        return this.id;
    }

    public final long getId() {
        return this.id;
    }

    public final int getCategoryId() {
        return this.categoryId;
    }

    public final GameCategory getCategory() {
        return this.category;
    }

    public final String getText() {
        return this.question;
    }

    /** 1 for an image question, 0 for a text one. */
    public int getKind() {
        return 0;
    }

    public final int getType() {
        return getKind();
    }

    /** The question shown to this user; an image question may hand back the text one. */
    public Question getFirstOrSelf() {
        // Returns this unless overridden. The player-side accessor goes through this method.
        return this;
    }

    /** The question shown to the opponent. */
    public Question getSecondOrSelf() {
        return this;
    }

    /** The question that holds this user's answer. */
    public final Question playerQuestion() {
        return this;
    }

    /** The question that holds the opponent's answer. */
    public final Question opponentQuestion() {
        return this;
    }

    public final Question getPlayerSide() {
        return getFirstOrSelf();
    }

    public final Question getOpponentSide() {
        return getSecondOrSelf();
    }

    public final int getAnswerValue() {
        return this.correctAnswers;
    }

    public final int getOpponentAnswerValue() {
        return this.wrongAnswers;
    }

    /** The correct option's text. */
    public final String getCorrectAnswers() {
        // Returns the first option marked CORRECT, or null when none is, as with a blank
        // question's empty list.
        for (AnswerOption option : this.answers) {
            if (option.correctness == AnswerResult.CORRECT) {
                return option.text;
            }
        }
        return null;
    }

    public final void setCardMode(int mode) {
        this.cardMode = mode;
    }

    /** Sets this user's answer from its digit. */
    public final void addAnswerName(int code) {
        this.playerAnswer = answerFor(code);
    }

    public final void setResult(Answer answer) {
        this.playerAnswer = answer;
    }

    /** Sets the opponent's answer from its digit. */
    public final void setAnswerId(int code) {
        this.opponentAnswer = answerFor(code);
    }

    public final void setYourLifelinesLeft(int questionType) {
        this.correctAnswers = questionType;
    }

    public final void setOpponentLifelinesLeft(int questionType) {
        this.wrongAnswers = questionType;
    }

    private Answer answerFor(int code) {
        // 8 and 9 are checked before the option lookup, so they always mean disrupted and timed
        // out, even if an option had that index. Any negative digit means no answer.
        if (code == 9) {
            return new Answer(AnswerState.TIMED_OUT);
        }
        if (code == 8) {
            return new Answer(AnswerState.QUESTION_DISRUPTED);
        }
        if (code < 0) {
            return new Answer(AnswerState.NOT_ANSWERED);
        }
        // Example: digit 2 on a question whose options carry indexes 0 to 3 gives an Answer
        // holding option 2.
        for (AnswerOption option : this.answers) {
            if (option.index == code) {
                return new Answer(option);
            }
        }
        // A blank question keeps the answer's digit without its text.
        return new Answer(new AnswerOption("", code));
    }

    /** The digit of an answer given or started (a started one counts as timed out). */
    private static int indexOf(Answer answer) {
        // For any state other than QUESTION_STARTED, the answer's result must be set, because its
        // index is read directly.
        return answer.state == AnswerState.QUESTION_STARTED ? 9 : answer.result.index;
    }

    /** The digit of this user's answer; before any answer, the question variant they get. */
    public final int playerAnswerIndex() {
        // Example: with no answer and correctAnswers 1 this returns 1; once option 3 is chosen it
        // returns 3.
        return this.playerAnswer.state == AnswerState.NOT_ANSWERED ? this.correctAnswers : indexOf(this.playerAnswer);
    }

    public final int opponentAnswerIndex() {
        return indexOf(this.opponentAnswer);
    }

    /** The chosen option's index, or null while unanswered. */
    public final Integer playerAnswerNumber() {
        return this.playerAnswer.isAnswered() ? Integer.valueOf(this.playerAnswer.result.index) : null;
    }

    /** "1" right, "0" wrong, "-" not answered. */
    public static String answerSymbol(Answer answer) {
        // A null answer counts as not answered; isWrong decides between the other two symbols.
        if (answer == null || !answer.isAnswered()) {
            return "-";
        }
        return answer.isWrong() ? "0" : "1";
    }

    /**
     * True when an answer stands on a question the game never got: a blank question (the reply's
     * question list did not fit the game) carrying this user's answer, as the server's test games
     * do. A game holding one is not shown (GameActivity.showGameContent).
     */
    public final boolean isAnswered() {
        return this.answers.isEmpty() && this.playerAnswer.isAnswered();
    }

    public void addCorrectAnswers(int count) {
        this.correctAnswers += count;
    }

    public void addWrongAnswers(int count) {
        this.wrongAnswers += count;
    }

    public void addListener(Answer listener) {
        this.listeners.add(listener);
    }

    public void removeListener(Answer listener) {
        this.listeners.remove(listener);
    }

    public void setMaxTime(int time) {
        // The whole seconds become the float limit, replacing any answer time set by the
        // constructor.
        this.timeLimit = time;
    }

    public void setTimeLeft(int time) {
        this.timeLeft = time;
    }

    /** Same question in the same words and options, with the same stats. */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Question)) {
            return false;
        }
        Question other = (Question) obj;
        // String.valueOf turns null into the text null, so two null texts, stats or answer times
        // compare equal without a null check. Comparing getKind keeps an image question from
        // equalling a text one with the same fields.
        return this.id == other.id && this.categoryId == other.categoryId
                && this.qIndex == other.qIndex && getKind() == other.getKind()
                && String.valueOf(this.question).equals(String.valueOf(other.question))
                && this.answers.equals(other.answers)
                && String.valueOf(this.stats).equals(String.valueOf(other.stats))
                && String.valueOf(this.answerTime).equals(String.valueOf(other.answerTime));
    }

    @Override
    public int hashCode() {
        // Only the id is hashed. Equal questions share an id, so this agrees with equals, and
        // questions that differ only in other fields fall in the same bucket.
        return (int) this.id;
    }
}
