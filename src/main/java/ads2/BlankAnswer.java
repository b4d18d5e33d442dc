/*
 * An answer option built with empty text and the fixed second argument 9.
 */
package ads2;

public final class BlankAnswer extends AnswerOption {
	public BlankAnswer()
	{
		super("", 9);
	}
}
