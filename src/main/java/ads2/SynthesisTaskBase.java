/*
 * Transaction runner for synthesis on a SessionOwner. createTransaction builds a
 * TransactionContext from the text, list and parser, wraps the caller's callback in a
 * ForwardingListener bound to the owner, and records it as the owner's transaction. createParser
 * supplies a fresh result per call, and subclasses handle success and failure.
 */
package ads2;

import java.util.ArrayList;
import java.util.List;

import unnamed.ForwardingListener;
import unnamed.ResultParser;
import unnamed.SessionOwner;
import unnamed.TransactionContext;

/**
 * Only one transaction is active per SessionOwner. A new one replaces owner.current after the old
 * one has stop() called and the owner is reset.
 */
abstract class SynthesisTaskBase extends TransactionRunner<ConnectionHolder.Result> {

    @Override
    protected final TransactionContext createTransaction(SessionOwner owner,
                                                         String text,
                                                         List list,
                                                         ResultParser parser,
                                                         TransactionCallback listener) {
        // An invalid owner yields null and leaves its current transaction running.
        if (!owner.valid) {
            return null;
        }

        if (null != owner.transaction) {
            owner.transaction.stop();
        }

        owner.reset();

        TransactionContext localSpeechTransaction = new TransactionContext(owner.context,
                owner.id,
                text,
                list,
                parser,
                new ForwardingListener(owner, listener));

        owner.transaction = localSpeechTransaction;

        return localSpeechTransaction;
    }

    @Override
    protected final ResultParser<ConnectionHolder.Result> createParser() {
        // A new result per parser keeps separate transactions from sharing state.
        SynthesisResult result = new SynthesisResult();
        return new SynthesisResultAdapter(result);
    }

    SynthesisTaskBase(SessionOwner owner, String text, ArrayList list) {
        super(owner, text, list);
    }
}
