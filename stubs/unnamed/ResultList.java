// Stand-in for the speech SDK's recognition results: its hypotheses, best first.
package unnamed;

import java.util.List;

public final class ResultList {
    private final List<Transcription> transcriptions;

    ResultList(List<Transcription> transcriptions) {
        this.transcriptions = transcriptions;
    }

    public int size() {
        return transcriptions.size();
    }

    public Transcription get(int index) {
        return transcriptions.get(index);
    }
}
