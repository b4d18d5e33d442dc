// Stand-in for the video SDK's player states.
package ads2;

public final class PlayerTypes {
    public enum PlayerState {
        NOT_INITIALIZED,
        INITIALIZED,
        PLAYING,
        PAUSED,
        PAUSED_DUE_TO_TIMEOUT,
        PAUSED_DUE_TO_BUFFERING,
        STOPPED,
        STOPPED_DUE_TO_ERROR
    }
}
