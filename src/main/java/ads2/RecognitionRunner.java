/*
 * Drives one speech recognition transaction for a session. start builds a parser and a transaction
 * through subclass hooks, then starts the transaction. A RecognitionRunnerListener bound to this
 * runner routes the transaction's events back to the abstract callbacks. The transaction and
 * parser fields are shared with that listener, which compares the reporting transaction against
 * transaction to ignore other ones.
 */
package ads2;

import unnamed.LevelTracker;
import unnamed.SessionOwner;
import unnamed.Transaction;

abstract class RecognitionRunner<ResultType> {
    Transaction transaction;
    TranscriptionParser parser;
    private final String language;
    private final RecognitionRunnerListener internalListener;
    private final SessionOwner session;
    private final boolean finalResults;
    private final boolean interimResults;
    private final LevelTracker converter;
    private boolean started;
    private String pendingText;

    public final void start() {
        if (this.session.valid) {
            // Once a transaction has started, further start calls do nothing.
            if (this.started) {
                return;
            }
            // A fresh parser is made before the transaction, so the listener reads results from
            // the parser belonging to this transaction.
            this.parser = this.createParser();
            this.transaction = this.createTransaction(this.session, this.interimResults, this.finalResults, this.language, this.converter, this.parser, this.internalListener);
            // started stays false when creation fails, so a later start call tries again; the
            // failure carries code 0 and so the default message.
            if (this.transaction == null) {
                SpeechUtils.formatMessage(this, "Unable to create recognition transaction");
                this.onFailure(new RecognitionError(0, null, null));
                return;
            }
            this.started = true;
            this.transaction.start();
        } else {
            SpeechUtils.formatMessage(this, "Unable to create recognition transaction. Transaction runner is invalid.");
            this.onFailure(new RecognitionError(0, null, null));
        }
    }

    protected abstract TranscriptionParser createParser();

    protected abstract void onFailure(final RecognitionError p0);

    protected abstract void onSuccess(final ResultType p0);

    protected abstract Transaction createTransaction(final SessionOwner p0, final boolean p1, final boolean p2, final String p3, final LevelTracker p4, final TranscriptionParser p5, final RecognitionRunnerListener p6);

    protected abstract void onRecordingDone();

    protected abstract void onRecordingBegin();

    RecognitionRunner(final SessionOwner session, final boolean finalResults, final boolean interimResults, final String language, final LevelTracker converter) {
        this.session = session;
        this.interimResults = finalResults;
        this.finalResults = interimResults;
        this.language = language;
        this.converter = converter;
        this.internalListener = new RecognitionRunnerListener(this);
        this.started = false;
        this.pendingText = null;
    }
}
