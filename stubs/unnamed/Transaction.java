// Stand-in for the speech SDK's recognition transaction: a recording session that sends a recognition query about the audio it records.
package unnamed;

public final class Transaction extends AudioRecorderSession {
    private static final String AUDIO = "AUDIO_INFO";
    private final String grammar;

    public Transaction(AppContext context, SessionConfig config, String language, boolean autoStart, boolean keepAlive, String grammar,
            ResultParser parser, LevelTracker levelTracker, SessionListener listener) {
        super(context, config, autoStart, keepAlive, language, null, null, null, null, parser, levelTracker, listener);
        this.grammar = grammar;
    }

    @Override
    protected String getRecorderKey() {
        return AUDIO;
    }

    @Override
    protected String getRecorderName() {
        return AUDIO;
    }

    /** Sends the query: the language and grammar to recognize with, and the audio parameter. */
    @Override
    protected void onCapture() {
        AudioListener params = handle.newParams();
        params.put("language", language);
        if (grammar != null) {
            params.put("grammar", grammar);
        }
        send(handle.buildRequest("recognize", params, null));
    }

    /** Audio given by the app instead of the microphone. */
    @Override
    public void feed(byte[] data, int offset, int length, boolean last) {
        handle.lookup(AUDIO).feed(data, offset, length, last);
    }
}
