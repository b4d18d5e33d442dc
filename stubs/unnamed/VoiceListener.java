// Stand-in for the speech SDK's first state of a spoken reply: on start it moves on to PlayingState.
package unnamed;

final class VoiceListener extends AbstractSpeechState {
    VoiceListener(TtsVoiceSession owner) {
        super(owner);
    }

    @Override
    public void onRun() {
    }

    @Override
    public void onStart2() {
        owner.post(new PlayingState(owner));
    }
}
