/*
 * Builds the recognizer's runner from the engine session and stores it in runner, which the start
 * task later uses.
 */
package ads2;

import unnamed.LevelTracker;

final class RecognizerCreationTask implements Runnable {
    private String language;
    private String grammarName;
    private int mode;
    private AbstractRecognizer recognizer;

    @Override
    public final void run() {
        // Mode 1 sets only the first flag, mode 2 only the second, and any other value neither;
        // AbstractRecognizer passes 1.
        this.recognizer.runner = this.recognizer.createRunner(this.recognizer.engine.session, this.language, this.mode == 1, this.mode == 2, this.grammarName, new LevelTracker(this.recognizer));
    }

    RecognizerCreationTask(final AbstractRecognizer recognizer, final String language, final int mode, final String grammarName) {
        this.recognizer = recognizer;
        this.language = language;
        this.mode = mode;
        this.grammarName = grammarName;
    }
}
