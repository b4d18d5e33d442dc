package ads2;

/** Defines an answer option with its text, index and correctness.
 */
public class AnswerOption {
  
  /** The ordering of this answer */
  public int index;

  /** The text of the answer */
  public String text;
  
  /** Init the state */
  public AnswerOption(String text, int index) {
    this.text = text;
    this.index = index;
    
    // Default behavior is: 0 == correct
    if (index == 0) {
      this.correctness = AnswerResult.CORRECT;
    } else {
      this.correctness = AnswerResult.WRONG;
    }
  }
  
  /**
   * The correctness of the answer.
   */
  public AnswerResult correctness;
  
  @Override
  public boolean equals(Object obj) {
    if (obj instanceof AnswerOption) {
      AnswerOption that = (AnswerOption) obj;
      return this.text.equals(that.text);
    }
    return false;
  }

}
