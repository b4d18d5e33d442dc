// Stand-in for the speech SDK's parser of the voice list: fills a SynthesisResult from the reply's "voices".
package ads2;

import unnamed.AudioListener;
import unnamed.Request;
import unnamed.Response;
import unnamed.ResultParser;

import java.util.List;

final class SynthesisResultAdapter implements ResultParser<ConnectionHolder.Result> {
    private final SynthesisResult result;

    SynthesisResultAdapter(SynthesisResult result) {
        this.result = result;
    }

    @Override
    public ConnectionHolder.Result getResult() {
        return result;
    }

    @Override
    public boolean parse(Request request) {
        if (!(request instanceof Response)) {
            return false;
        }
        List<Object> voices = ((Response) request).getList("voices");
        SynthesisResult.VoiceEntry[] entries = new SynthesisResult.VoiceEntry[voices.size()];
        for (int i = 0; i < entries.length; i++) {
            AudioListener voice = (AudioListener) voices.get(i);
            SynthesisResult.VoiceEntry entry = new SynthesisResult.VoiceEntry();
            entry.name = (String) voice.get("name");
            entry.locale = (String) voice.get("locale");
            entry.gender = (String) voice.get("gender");
            entry.variant = (String) voice.get("variant");
            entry.quality = voice.get("quality") == null ? 0 : (Integer) voice.get("quality");
            entry.latency = voice.get("latency") == null ? 0 : (Integer) voice.get("latency");
            entries[i] = entry;
        }
        result.entries = entries;
        result.done = true;
        return true;
    }
}
