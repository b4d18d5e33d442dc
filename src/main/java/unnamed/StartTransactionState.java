/*
 * Transaction start state that logs the transaction's name and hands a new TransactionAction to
 * the context on onStart2; running it does nothing.
 */
package unnamed;

import ads2.SpeechUtils;

final class StartTransactionState extends AbstractListener {

    private final TransactionContext session2;


    public StartTransactionState(TransactionContext session) {
        super(session);
        this.session2 = session;
    }


    // AbstractListener

    @Override
    public final void onStart2() {
        SpeechUtils.logInfo(this, "Starting " + session2.name + " transaction");
        session2.perform(new TransactionAction(session2));
    }

    @Override
    public final void onRun() {
        // no operation
    }
}
