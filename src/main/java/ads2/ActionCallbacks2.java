package ads2;

/** 
 * Callbacks for three actions.
 */
public interface ActionCallbacks2 {
  /**
   * The three actions are called by state; see ActionClickListener2.
   */
  public void onFirstAction();
  public void onSecondAction();
  public void onThirdAction();
}
