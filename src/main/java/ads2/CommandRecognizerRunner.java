/*
 * Connects a command transaction to its CommandRecognizer: a failure is only stored in lastError,
 * while a success posts a delivery task that passes the result and that stored error to the
 * completion listener.
 */
package ads2;

import java.util.ArrayList;

import unnamed.SessionOwner;

final class CommandRecognizerRunner extends CommandTransactionRunner {
    final CommandRecognizer recognizer;

    @Override
    protected final void onFailure(final RecognitionError lastError) {
        this.recognizer.lastError = lastError;
    }

    @Override
    protected final void onSuccess(final Result result) {
        this.recognizer.post(new ResultDeliveryTask(this, result));
    }

    CommandRecognizerRunner(final CommandRecognizer recognizer, final SessionOwner session, final String s, final String s2, final ArrayList list) {
        super(session, s, s2, list);
        this.recognizer = recognizer;
    }
}
