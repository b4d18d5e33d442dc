/*
 * Parses a recognition response into a TranscriptionResult. It decodes the transcription bytes
 * into hypotheses and derives index-aligned arrays of texts and confidences, plus an optional
 * prompt.
 */
package ads2;

import java.util.ArrayList;

import unnamed.Request;
import unnamed.Response;
import unnamed.ResultCodec;
import unnamed.ResultList;
import unnamed.ResultParser;

public final class TranscriptionParser implements ResultParser {
    private TranscriptionResult result;

    @Override
    public final Object getResult() {
        return this.result;
    }

    @Override
    public final boolean parse(final Request request) {
        // The Request is cast to Response here, outside the catch in parseResponse, so any other
        // kind of Request throws ClassCastException to the caller.
        return this.parseResponse((Response) request);
    }

    private boolean parseResponse(final Response response) {
        try {
            final byte[] bytes = response.getBytes("transcription");
            final TranscriptionResult target = this.result;
            // Fewer than 4 bytes, or none at all, throws here and is caught below, so the result
            // ends with empty arrays and parse returns false.
            if (bytes == null || bytes.length < 4) {
                throw new IllegalArgumentException("Cannot parse results: The buffer length is too small to be containing any results.");
            }
            final ResultList resultList = ResultCodec.decode(bytes);
            final ArrayList list = new ArrayList<>();
            for (int i = 0; i < resultList.size(); ++i) {
                list.add(new HypothesisImpl(resultList.get(i)));
            }
            target.alternatives = list;
            String prompt = null;
            final String[] transcriptions = new String[this.result.alternatives.size()];
            final int[] confidences = new int[this.result.alternatives.size()];
            // The prompt is optional: any failure while reading it leaves it null without failing
            // the parse.
            try {
                prompt = response.getString("prompt");
            } catch (Throwable t) {}
            for (int i = 0; i < this.result.alternatives.size(); ++i) {
                transcriptions[i] = ((Hypothesis) this.result.alternatives.get(i)).toString();
                // The cast to int truncates toward zero, so a confidence of 87.6 is stored as 87.
                confidences[i] = (int) ((Hypothesis) this.result.alternatives.get(i)).getConfidence();
            }
            this.result.transcriptions = transcriptions;
            this.result.confidences = confidences;
            this.result.prompt = prompt;
            return true;
        } catch (Throwable t2) {
            SpeechUtils.formatMessage(this, "Unable to extract transcriptions from result");
            this.result.transcriptions = new String[0];
            this.result.confidences = new int[0];
            this.result.prompt = null;
            return false;
        }
    }

    TranscriptionParser(final TranscriptionResult result) {
        this.result = result;
    }
}
