/*
 * Result filled by TranscriptionParser; after a successful parse, transcriptions and confidences
 * are index-aligned with alternatives.
 */
package ads2;

import java.util.ArrayList;

final class TranscriptionResult implements AlternativesProvider {
    String prompt;
    ArrayList alternatives;
    String[] transcriptions;
    int[] confidences;

    @Override
    public final ArrayList getAlternatives() {
        return this.alternatives;
    }

    public TranscriptionResult() {
        this.transcriptions = null;
        this.confidences = null;
        this.prompt = null;
    }
}
