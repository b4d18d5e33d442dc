package ads2;

import java.util.ArrayList;

/**
 * A quiz match made of question rounds.
 */
public final class QuizGame {

  /** The rounds. */
  ArrayList<QuestionRound> rounds;

  /** The current round */
  public QuestionRound currentRound;

  /** The current round number, starting with 1 */
  public int roundNumber;
  
  /** True if complete */
  private boolean complete;
  
  /** 
   * Makes a game with three default rounds.
   */
  public QuizGame() {
    ArrayList<QuestionRound> rounds = new ArrayList<QuestionRound>();
    this.roundNumber = 1;
    for (int i = 0; i < 3; i++) {
      rounds.add(new QuestionRound());
    }
    this.rounds = rounds;
  }


  /**
   * Creates game:
   * 
   * @param questions
   */
  public QuizGame(ArrayList<QuestionRound> questions) {
    super();
    this.rounds = questions;
  }

  /** @return true if the current round is answered by both sides */
  public final boolean isComplete() {
    // Use a cached result if complete.
    if (!complete) {
       // A null currentRound gives false and is not cached.
       complete = currentRound != null &&
        currentRound.allAnswered(false) && currentRound.allAnswered(true);
    }
    return complete;
  }
  
  @Override
  public final String toString() {
    return "questions: " + rounds.toString();
  }
  
}
