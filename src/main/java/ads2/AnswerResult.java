/*
 * Two possible outcomes of an answer: CORRECT or WRONG.
 */
package ads2;

public enum AnswerResult {
	CORRECT,
	WRONG,
}
