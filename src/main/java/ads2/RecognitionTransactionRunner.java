/*
 * Supplies the speech transaction and transcription parser for RecognitionRunner, tying each
 * transaction to the session and to the grammar name given at construction.
 */
package ads2;

import unnamed.LevelTracker;
import unnamed.RecognitionTransactionListener;
import unnamed.SessionOwner;
import unnamed.Transaction;

abstract class RecognitionTransactionRunner extends RecognitionRunner<AlternativesProvider> {
    private final String grammarName;

    @Override
    protected final Transaction createTransaction(final SessionOwner session, final boolean b, final boolean b2, final String s, final LevelTracker dataCreator, final TranscriptionParser resultParser, final RecognitionRunnerListener recognitionRunnerListener) {
        final String grammarName = this.grammarName;
        // Returning null for an invalid session makes start report a failure with code 0.
        if (!session.valid) {
            return null;
        }
        // An earlier transaction on the session is stopped and the session reset before the new
        // one is attached, so the new transaction replaces it.
        if (session.transaction != null) {
            session.transaction.stop();
        }
        session.reset();
        final Transaction transaction = new Transaction(session.context, session.id, grammarName, b, b2, s, resultParser, dataCreator, new RecognitionTransactionListener(session, recognitionRunnerListener));
        session.transaction = transaction;
        return transaction;
    }

    @Override
    protected final TranscriptionParser createParser() {
        // Each start gets a new, empty TranscriptionResult to fill.
        return new TranscriptionParser(new TranscriptionResult());
    }

    RecognitionTransactionRunner(final SessionOwner owner, final String grammarName, final boolean b, final boolean b2, final String s, final LevelTracker parcelConverter) {
        super(owner, b, b2, s, parcelConverter);
        this.grammarName = grammarName;
    }
}
