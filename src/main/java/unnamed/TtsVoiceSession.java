package unnamed;

/**
 * Session that speaks text through a TtsPlayer, choosing voice or language when params are
 * built.
 */
public final class TtsVoiceSession extends Session implements Startable {
    TtsPlayer player;
    final String engine;
    final String type;
    private final String voice;
    private final PlayerCallback callbackHelper;
    
    protected final String getDisplayName() {
        return this.config.name;
    }

    public TtsVoiceSession(AppContext context, SessionConfig config, String text, String endpointId, 
        String voiceType, SessionEventListener paramSource) {
        super(context, config, voiceType, paramSource);
        this.engine = text;
        this.type = "text";
        this.voice = endpointId;
        this.callbackHelper = new PlayerCallback(this);
        // The callback helper must exist before the player is built, since it is passed in
        // here.
        this.player = new TtsPlayer(this.context, this, config.settings, this.callbackHelper);
        this.listener = new VoiceListener(this);
    }

    /**
     * A set voice wins over language; only one of the two keys is ever written.
     */
    protected final void putVoiceParams(AudioListener params) {
        if (this.voice != null) {
            final String s = "tts_voice";
            final String s2 = this.voice;
            params.put(s, s2);
        }
        else {
            final String s3 = "tts_language";
            final String s4 = this.language;
            params.put(s3, s4);
        }
    }
}
