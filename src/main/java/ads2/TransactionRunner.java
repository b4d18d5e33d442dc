/*
 * Runs one command transaction for a session. execute creates a parser and a transaction through
 * subclass hooks and starts it, and the TransactionCallback made in the constructor routes success
 * and failure back to onSuccess and onFailure. The transaction and parser fields are shared with
 * that callback, which uses transaction to tell the current run from others.
 */
package ads2;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigEntry;
import unnamed.ResultParser;
import unnamed.SessionOwner;
import unnamed.TransactionContext;

abstract class TransactionRunner<ResultType> {
    private final SessionOwner session;
    private final List<ConfigEntry> arguments;
    private final TransactionCallback callback;
    TransactionContext transaction;
    ResultParser<ResultType> parser;
    private final String commandName;
    private boolean started;

    public final void execute() {
        if (this.session.valid) {
            // A runner that has started ignores further execute calls.
            if (this.started) {
                return;
            }
            this.parser = this.createParser();
            this.transaction = this.createTransaction(this.session, this.commandName, this.arguments, this.parser, this.callback);
            // A null transaction leaves started false, so execute can be retried; the failure uses
            // code 0 and so the default error message.
            if (this.transaction == null) {
                SpeechUtils.formatMessage(this, "Unable to create command transaction");
                this.onFailure(new RecognitionError(0, null, null));
                return;
            }
            this.started = true;
            this.transaction.start();
        } else {
            SpeechUtils.formatMessage(this, "Unable to create command transaction. Transaction runner is invalid.");
            this.onFailure(new RecognitionError(0, null, null));
        }
    }

    protected abstract TransactionContext createTransaction(final SessionOwner p0, final String p1, final List p2, final ResultParser p3, final TransactionCallback p4);

    protected abstract ResultParser<ResultType> createParser();

    protected abstract void onSuccess(final ResultType p0);

    protected abstract void onFailure(final RecognitionError p0);

    TransactionRunner(final SessionOwner session, final String commandName, final ArrayList list) {
        this.session = session;
        this.commandName = commandName;
        this.arguments = list;
        // One callback serves every transaction this runner creates.
        this.callback = new TransactionCallback(this);
        this.started = false;
    }
}
