package ads2;

import android.content.Context;

import se.brisatra.quizkampen.es.lite.R;

/**
 * The answer model
 * 
 */
public final class Answer {
  
  /**
   * Models simple answer.
   * @param result
   */
  public Answer(AnswerOption result) {
    this.state = AnswerState.ANSWERED;
    this.result = result;
  }
  
  /**
   * Only TIMED_OUT and QUESTION_DISRUPTED get a placeholder result. For other states result stays
   * null.
   */
  public Answer(AnswerState state) {
    this.state =  state;
    if (state == AnswerState.TIMED_OUT) {
      this.result = new BlankAnswer();
    } else if (state == AnswerState.QUESTION_DISRUPTED) {
      this.result = new EmptyTextContent();
    }
  }
  
  /** The state of {@link #result} */
  public AnswerState state;
  
  /** The result, defaults to blank if timed out */
  public AnswerOption result;
  
  /** Indicates if this is a wrong/incorrect answer */
  public final boolean isWrong() {
    return state == AnswerState.ANSWERED && result.correctness != AnswerResult.CORRECT ||
        state == AnswerState.TIMED_OUT ||
        state == AnswerState.QUESTION_DISRUPTED; 
  }
  
  /**
   *  @return a string describing this answer: (ANSWERED, TIMED_OUT, NOT_ANSWERED, or QUESTION_DISRUPTED)
   */
  public final String describe(Context context) {
    String answer = "";
    if (state == AnswerState.ANSWERED) {
      answer = result.text;
    } else if (state == AnswerState.TIMED_OUT){
      answer = context.getString(R.string.timed_out);
    } else if (state == AnswerState.NOT_ANSWERED){
      answer = context.getString(R.string.game_q_not_answered);
    } else if (state == AnswerState.QUESTION_DISRUPTED) {
      answer = context.getString(R.string.question_round_disrupted);
    }
    return answer;
  }

  /** @return true if answer is no longer editable */
  public final boolean isAnswered() {
    return state == AnswerState.ANSWERED || state == AnswerState.TIMED_OUT || state == AnswerState.QUESTION_DISRUPTED;
  }

}
