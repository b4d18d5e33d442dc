// Stand-in for the speech SDK's command transaction: sends one named command with its arguments and reads the reply with its parser.
package unnamed;

import java.util.List;

public class TransactionContext extends Session {
    final String name;
    final List arguments;
    private final ResultParser parser;

    public TransactionContext(AppContext context, SessionConfig config, String name, List arguments, ResultParser parser, Registry callback) {
        super(context, config, null, callback);
        this.name = name;
        this.arguments = arguments;
        this.parser = parser;
        this.listener = new StartTransactionState(this);
    }

    final void perform(Task task) {
        task.run();
    }

    /** The reply is the command's result; then the transaction closes. */
    @Override
    void answer(Request reply) {
        if (parser.parse(reply)) {
            observer.register(this);
        } else {
            observer.registerWith(this, 2, null, null);
        }
        post(new ClosingState(this));
    }
}
