package ads2;

public interface QuestionCardListener {

  /** Indicates start of the flip animation */
  void onFlipStart();

  /**
   * Indicates end of the swipe animation of a card
   * @param card 
   */
  void onCardDismissed(QuestionCardView card);

  /** Indicates start of show */
  void onCardOpening();

  /** Indicates start of the swipe animation */
  void onSwipeStart();

  void onCardReset();

  /** Indicates end of the flip animation */
  void onFlipEnd();
  
}
