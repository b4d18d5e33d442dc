package ads2;

/**
 * Only ANSWERED, TIMED_OUT and QUESTION_DISRUPTED count as answered; see Answer.isAnswered.
 */
public enum AnswerState {
  /** The initial not answered state */
  NOT_ANSWERED,
  /** State when one of the options has been selected */
  ANSWERED,
  /** State where the counter has run out */
  TIMED_OUT,
  /** Started but not yet answered */
  QUESTION_STARTED,
  QUESTION_DISRUPTED
}
