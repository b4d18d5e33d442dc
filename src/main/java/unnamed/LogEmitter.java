/*
 * Maps recorder callbacks onto report calls with fixed codes: message and pause report 3, text
 * reports error 2, and destroy reports 1. Each mapping is final, so subclasses cannot change it.
 */
package unnamed;

abstract class LogEmitter extends AbstractRecorderState {
    public LogEmitter(AudioRecorderSession audioRecorderSession) {
        super(audioRecorderSession);
    }

    @Override
    public final void onMessage(String message) {
        reportCodeMessage(3, message);
    }

    @Override
    public final void onText(String text) {
        reportError(2, null, text);
    }

    @Override
    public final void onPause() {
        reportCode(3);
    }

    @Override
    public final void onDestroy() {
        reportCode(1);
    }
}
