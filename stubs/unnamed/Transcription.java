// Stand-in for the speech SDK's recognition hypothesis: its confidence and its words.
package unnamed;

import java.util.List;

public final class Transcription {
    private final double confidence;
    private final List<Alternative> words;

    Transcription(double confidence, List<Alternative> words) {
        this.confidence = confidence;
        this.words = words;
    }

    public double getConfidence() {
        return confidence;
    }

    public int size() {
        return words.size();
    }

    public Alternative get(int index) {
        return words.get(index);
    }

    /** The words, separated by spaces. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (Alternative word : words) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(word);
        }
        return text.toString();
    }
}
