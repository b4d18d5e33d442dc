/*
 * Calls TransactionHost.startTransaction with the stored host, transaction and text, so the start
 * can run on whichever thread executes this task.
 */
package ads2;

import unnamed.Transaction;

final class TransactionStartTask implements Runnable {

    private String text;

    private Transaction transaction;

    private TransactionHost owner;

    TransactionStartTask(TransactionHost host, Transaction transaction1, String _text) {
        owner = host;
        transaction = transaction1;
        text = _text;
    }

    @Override
    public final void run() {
        TransactionHost.startTransaction(owner, transaction, text);
    }
}
