/*
 * Plain package-private counters, all zero until set.
 */
package ads2;

/**
 * How many players gave each answer of a question, by answer position (A is the correct one).
 */
final class AnswerStats {
    int countA;
    int countB;
    int countC;
    int countD;
}
