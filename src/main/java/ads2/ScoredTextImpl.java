/*
 * Adapts a decoded Alternative to ScoredText, delegating both text and score to it.
 */
package ads2;

import unnamed.Alternative;

final class ScoredTextImpl implements ScoredText {
    private Alternative text;

    @Override
    public final String toString() {
        return this.text.toString();
    }

    @Override
    public final double getScore() {
        return this.text.getScore();
    }

    ScoredTextImpl(final Alternative text) {
        this.text = text;
    }
}
