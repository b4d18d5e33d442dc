/*
 * An AnswerOption built with empty text and a fixed second argument of 8.
 */
package ads2;

public final class EmptyTextContent extends AnswerOption {
    public EmptyTextContent() {
        super("", 8);
    }
}
