// Stand-in for the speech SDK's settings of an engine's sessions: the engine's name and the audio sample rate.
package unnamed;

public final class SessionConfig {
    public final String name;
    /** The sample rate audio is recorded and played at. */
    final int settings;

    public SessionConfig(String name, int sampleRate) {
        this.name = name;
        this.settings = sampleRate;
    }
}
