// Stand-in for the speech SDK's closing state of a spoken reply after an error: stops the player, reports the error, then cleans up.
package unnamed;

final class ErrorTask extends AbstractSpeechState {
    private final int code;
    private final String type;
    private final String message;

    ErrorTask(TtsVoiceSession owner, int code, String type, String message) {
        super(owner);
        this.code = code;
        this.type = type;
        this.message = message;
    }

    @Override
    public void onRun() {
        if (owner.player.started) {
            owner.player.audio.stop();
        }
        owner.observer.registerWith(owner, code, type, message);
        owner.execute(new CleanupState(owner));
    }
}
