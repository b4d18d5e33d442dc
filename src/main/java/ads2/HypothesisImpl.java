/*
 * Adapts a decoded Transcription to Hypothesis, delegating confidence and text to it.
 */
package ads2;

import java.util.ArrayList;

import unnamed.Transcription;

public final class HypothesisImpl implements Hypothesis {
    private Transcription hypothesis;

    public HypothesisImpl(final Transcription hypothesis) {
        this.hypothesis = hypothesis;
    }

    @Override
    public final double getConfidence() {
        return this.hypothesis.getConfidence();
    }

    @Override
    public final ArrayList getAlternatives() {
        // A new list is built on each call, wrapping item i of the Transcription in a
        // ScoredTextImpl; an empty Transcription gives an empty list.
        final ArrayList<ScoredTextImpl> list = new ArrayList<ScoredTextImpl>();
        for (int i = 0; i < this.hypothesis.size(); ++i) {
            list.add(new ScoredTextImpl(this.hypothesis.get(i)));
        }
        return list;
    }

    @Override
    public final String toString() {
        return this.hypothesis.toString();
    }
}
