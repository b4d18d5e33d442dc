/*
 * Orders AnswerCount entries ascending by their count field; for counts 3 and 7 the result is
 * negative, so 3 comes first.
 */
package ads2;

import java.util.Comparator;

final class ByPositionComparator implements Comparator {
    private QuizRoundView owner;
    ByPositionComparator(QuizRoundView callback) {
        owner = callback;
    }
    @Override
    public final int compare(Object a, Object b) {
        QuizRoundView.AnswerCount s1 = (QuizRoundView.AnswerCount)a;
        QuizRoundView.AnswerCount s2 = (QuizRoundView.AnswerCount)b;
        return s1.count - s2.count;
    }
}
