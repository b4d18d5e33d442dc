/*
 * Callback with one method, handle, that receives a QuestionRound.
 */
package ads2;

public interface QuestionRoundCallback {

	public void handle(QuestionRound round);
}
