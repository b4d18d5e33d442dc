/*
 * Result holder that starts not done with no entries; createParser wraps it in
 * SynthesisResultAdapter, and each VoiceEntry describes one voice.
 */
package ads2;

final class SynthesisResult implements ConnectionHolder.Result {

    boolean done;
    SynthesisResult.VoiceEntry[] entries;

    static final class VoiceEntry {

        int latency;

        int quality;

        String gender;

        String locale;

        String name;

        String variant;
    }

    SynthesisResult() {
        this.done = false;
        this.entries = null;
    }
}
