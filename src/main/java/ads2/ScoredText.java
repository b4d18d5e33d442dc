/*
 * Text of one alternative together with its score.
 */
package ads2;

public interface ScoredText {
    double getScore();

    @Override
    String toString();
}
