/*
 * A plain holder of four percentages, correct option first; nothing checks that they add up to
 * 100.
 */
package ads2;

/**
 * How many players, in percent, chose each option of a question.
 */
public final class AnswerPercents {
    public int correctPercent;
    public int wrong1Percent;
    public int wrong2Percent;
    public int wrong3Percent;
}
