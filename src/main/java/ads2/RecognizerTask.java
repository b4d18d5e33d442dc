/*
 * Runner behind Recognizer: each callback wraps its event in a notifier and posts it through the
 * recognizer, so the listener is never called directly from inside these callbacks.
 */
package ads2;

import unnamed.LevelTracker;
import unnamed.SessionOwner;

final class RecognizerTask extends RecognitionTransactionRunner {
    final Recognizer recognizer;

    @Override
    protected final void onFailure(final RecognitionError recognitionError) {
        this.recognizer.post(new ErrorNotifier(this, recognitionError));
    }

    @Override
    protected final void onRecordingBegin() {
        this.recognizer.post(new RecordingBeginNotifier(this));
    }

    @Override
    protected final void onRecordingDone() {
        this.recognizer.post(new RecordingDoneNotifier(this));
    }

    @Override
    protected final void onSuccess(final AlternativesProvider alternativesProvider) {
        this.recognizer.post(new ResultsNotifier(this, alternativesProvider));
    }

    RecognizerTask(final Recognizer recognizer, final SessionOwner session, final String s, final boolean b, final boolean b2, final String s2, final LevelTracker parcelConverter) {
        super(session, s, b, b2, s2, parcelConverter);
        this.recognizer = recognizer;
    }
}
