/*
 * Reports the end of a command transaction to its TransactionRunner, acting only when the
 * reporting Startable is the runner's current transaction.
 */
package ads2;

import unnamed.Registry;
import unnamed.Startable;

public final class TransactionCallback implements Registry {
    private TransactionRunner runner;

    @Override
    public final void register(final Startable startable) {
        // A success delivers the parser's result, or null when there is no parser, then clears
        // transaction so later reports from it no longer match.
        if (this.runner.transaction == startable) {
            if (this.runner.parser != null) {
                this.runner.onSuccess(this.runner.parser.getResult());
            } else {
                this.runner.onSuccess(null);
            }
            this.runner.transaction = null;
        }
    }

    @Override
    public final void registerWith(final Startable startable, final int n, final String s, final String s2) {
        if (this.runner.transaction == startable) {
            this.runner.onFailure(new RecognitionError(n, s, s2));
        }
    }

    TransactionCallback(final TransactionRunner runner) {
        this.runner = runner;
    }
}
