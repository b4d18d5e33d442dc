// Stand-in for the speech SDK's decoder of recognition results: a count, then per hypothesis its confidence and words (score, then UTF-8 text ending in 0), numbers as 32-bit little-endian.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ResultCodec {
    private ResultCodec() {
    }

    public static ResultList decode(byte[] data) {
        int offset = 0;
        int count = BinaryReader.readLeInt(data, offset);
        offset += 4;
        List<Transcription> transcriptions = new ArrayList<Transcription>();
        for (int i = 0; i < count; i++) {
            int confidence = BinaryReader.readLeInt(data, offset);
            int words = BinaryReader.readLeInt(data, offset + 4);
            offset += 8;
            List<Alternative> alternatives = new ArrayList<Alternative>();
            for (int j = 0; j < words; j++) {
                int score = BinaryReader.readLeInt(data, offset);
                offset += 4;
                int length = BinaryReader.cStringLength(data, offset);
                alternatives.add(new Alternative(BinaryReader.decodeString(data, offset, length, "UTF-8"), score));
                offset += length + 1;
            }
            transcriptions.add(new Transcription(confidence, alternatives));
        }
        return new ResultList(transcriptions);
    }
}
