package ads2;

import java.util.ArrayList;

/**
 * A quiz round: a list of questions with a category.
 */
public final class QuestionRound {

  /** The questions. */
  public ArrayList<Question> questions;

  /** The question representative category for this round */
  GameCategory category;

  /** The index of the question that is being viewed */
  public int currentIndex;

  /** The round's digit in the game's category choices */
  public String summary;
  
  /** Round with three default questions in the history category */
  public QuestionRound() {
    // The default category's title is changed in place, so any code sharing that category object
    // sees the new title.
    this(GameCategory.HISTORY);
    category.title = "Historiens Vingslag";
    for (int i = 0; i < 3; i++) {
      Question question = new Question();
      questions.add(question);
    }
  }

  /**
   * Creates round with a category
   * 
   * @param category2
   */
  private QuestionRound(GameCategory category2) {
    super();
    questions = new ArrayList<Question>();
    this.category = category2;
  }

  /**
   * Creates the round from a list of questions and the current index.
   * The category is taken from the first question.
   */
  public QuestionRound(ArrayList<Question> questions, int currentIndex) {
    // Keeps the given list itself, so later changes to it show up in this round.
    this.questions = questions;
    this.currentIndex = currentIndex;
    this.summary = String.valueOf(currentIndex);
    // With an empty list the category stays null.
    if (this.questions.size() > 0) {
      this.category = this.questions.get(0).category;
    }
  }

  /**
   * Checks if all questions are answered.
   * 
   * @param answering true for the player answers, false for the opponent answers
   * @return true if every question is answered
   */
  public final boolean allAnswered(boolean answering) {
    boolean allDone = true;
    int complete = 0;
    int total = questions.size();
    for (Question q : questions) {
      Boolean done = false;
      if (answering) {
        done = q.playerAnswer == null ? false : q.playerAnswer.isAnswered();
      } else {
        done = q.opponentAnswer == null ? false :  q.opponentAnswer.isAnswered();
      }
      if (done) complete ++;
    }
    allDone = complete == total;
    return allDone;
  }

  /**
   * Counts the number of correctly answered questions
   * 
   * @param answering if retrieving for the player/opponent
   * @return the number of correct answers.
   */
  public final int countCorrect(boolean answering) {
    int correct = 0;
    for (Question q : questions) {
      Boolean result = false;
      if (answering) {
        Answer a = q.playerQuestion().playerAnswer;
        result = a.state == AnswerState.ANSWERED && a.result.correctness == AnswerResult.CORRECT;
      } else {
        Answer a = q.opponentQuestion().opponentAnswer;
        result = a.state == AnswerState.ANSWERED && a.result.correctness == AnswerResult.CORRECT;
      }
      if (result) correct ++;
    }
    return correct;
  }

  /**
   * @return a string describing all the answers.
   */
  public final String getAnswerSummary() {
    String result = "";
    for (Question q : questions) {
      result += Question.answerSymbol(q.playerAnswer); 
    }
    return result;
  }
  
  /**
   * @return a string describing all the opponent answers.
   */
  public final String getOpponentSummary() {
    String result = "";
    for (Question q : questions) {
      result += Question.answerSymbol(q.opponentAnswer); 
    }
    return result;
  }

  /**
   * @return a list of integers with the ordinal of the selected answers
   */
  public final ArrayList<Integer> getAnswerNumbers() {
    ArrayList<Integer> answers = new ArrayList<Integer>();
    for(Question q : questions) {
      Integer number = q.playerAnswerNumber();
      if (number != null) {
        answers.add(number);
      }
    }
    return answers;
  }

  /**
   * @return a list of integers with the ordinal of the selected opponent answers, 9 for a started question
   */
  public final ArrayList<Integer> getCorrectNumbers() {
    ArrayList<Integer> correct = new ArrayList<Integer>();
    for (Question q : questions) {
      Integer number = null;
      Answer a = q.opponentAnswer;
      if (a.isAnswered()) {
        number = a.result.index;
      } else if (a.state == AnswerState.QUESTION_STARTED) {
        number = 9;
      }
      if (number != null) {
        correct.add(number);
      }
    }
    return correct;
  }

  /** @return The opponent answer indices concatenated, skipping questions neither answered nor started */
  public final String getAnswerTexts() {
    String result = "";
    for (Question q : questions) {
      result += q.opponentAnswer.isAnswered() || q.opponentAnswer.state == AnswerState.QUESTION_STARTED ?  q.opponentAnswerIndex() : "";
    }
    return result;
  }

  /** @return The player answer indices concatenated, skipping questions neither answered nor started */
  public final String getOpponentTexts() {
    String result = "";
    for (Question q : questions) {
      result += q.playerAnswer.isAnswered() || q.playerAnswer.state == AnswerState.QUESTION_STARTED ?  q.playerAnswerIndex() : "";
    }
    return result;
  }
  
  @Override
  public final String toString() {
    return questions.toString();
  }
  
  /** Correct answers of the opponent (true) or of this user (false). */
  public final int getScore(boolean opponent) {
    return countCorrect(!opponent);
  }

  /** True when the opponent (true) or this user (false) has answered every question. */
  public final boolean isDone(boolean opponent) {
    return allAnswered(!opponent);
  }

  public final boolean isAnswered(boolean opponent) {
    return isDone(opponent);
  }

  /** This user's answer digits. */
  public final String getNames() {
    return getOpponentTexts();
  }

  /** The opponent's answer digits. */
  public final String getCodes() {
    return getAnswerTexts();
  }

  /** This user's question type digits. */
  public final String getValues() {
    String result = "";
    for (Question q : questions) {
      result += q.correctAnswers;
    }
    return result;
  }

  /** The opponent's question type digits. */
  public final String getLabels() {
    String result = "";
    for (Question q : questions) {
      result += q.wrongAnswers;
    }
    return result;
  }

  /** Option indices this user's lifelines removed. */
  public final ArrayList<Integer> getRemovedIds() {
    ArrayList<Integer> removed = new ArrayList<Integer>();
    for (Question q : questions) {
      for (MoveAction move : q.moves) {
        if (move.removedIds != null) {
          removed.addAll(move.removedIds);
        }
      }
    }
    return removed;
  }

  /** The server ids of this round's questions, in order. */
  public final ArrayList<Integer> getIds() {
    ArrayList<Integer> ids = new ArrayList<Integer>();
    for (Question q : questions) {
      ids.add((int) q.id);
    }
    return ids;
  }
}
