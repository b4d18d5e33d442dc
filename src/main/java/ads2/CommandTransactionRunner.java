/*
 * Builds command transactions for a session, using the grammar name given at construction and a
 * parser backed by a new CommandResultHolder.
 */
package ads2;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommandTransaction;
import unnamed.ResultParser;
import unnamed.SessionOwner;
import unnamed.TransactionContext;
import unnamed.ForwardingListener;

abstract class CommandTransactionRunner extends TransactionRunner<Result> {
    private final String grammarName;

    @Override
    protected final TransactionContext createTransaction(final SessionOwner session,
                                                         final String commandName,
                                                         final List commandArgs,
                                                         final ResultParser resultParser,
                                                         final TransactionCallback callback) {
        final String grammarName = this.grammarName;
        // An invalid session yields null, which execute turns into a failure with error code 0.
        if (!session.valid) {
            return null;
        }
        // Any transaction still on the session is stopped and the session reset, so only the new
        // one stays attached to it.
        if (session.transaction != null) {
            session.transaction.stop();
        }
        session.reset();
        final CommandTransaction result = new CommandTransaction(session.context, session.id, commandArgs, grammarName, resultParser, new ForwardingListener(session, callback));
        // Storing it on the session lets the next createTransaction call find and stop it.
        session.transaction = result;
        return result;
    }

    @Override
    protected final ResultParser<Result> createParser() {
        final CommandResultHolder resultHolder = new CommandResultHolder();
        return new CommandParser(resultHolder);
    }

    CommandTransactionRunner(final SessionOwner owner, final String s, final String grammarName, final ArrayList list) {
        super(owner, s, list);
        this.grammarName = grammarName;
    }
}
