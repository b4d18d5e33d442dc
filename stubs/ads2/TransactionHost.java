// Stand-in for the speech SDK's holder of one running transaction: starting another stops the one before.
package ads2;

import unnamed.Transaction;

final class TransactionHost {
    private Transaction transaction;

    static void startTransaction(TransactionHost host, Transaction transaction, String text) {
        if (host.transaction != null) {
            host.transaction.stop();
        }
        host.transaction = transaction;
        transaction.start();
    }
}
