/*
 * Tagged string for audio text that draws a fresh id from the server connection and records it on
 * the listener under "audio_id".
 */
package unnamed;

public final class AudioRequest extends TaggedString implements AudioBus.Callback {

    AudioListener listener;
    AudioConfig config;
    int audioId;


    public AudioRequest(String text, ServerConnection server, AudioListener listener, AudioConfig config) {
        super(text, (byte) 127);
        this.listener = listener;
        this.config = config;
        this.audioId = server.nextId();
        listener.put("audio_id", audioId);
    }
}
