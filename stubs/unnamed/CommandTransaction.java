// Stand-in for the speech SDK's command transaction run under a grammar name.
package unnamed;

import java.util.List;

public final class CommandTransaction extends TransactionContext {
    public CommandTransaction(AppContext context, SessionConfig config, List arguments, String grammar, ResultParser parser, Registry listener) {
        super(context, config, grammar, arguments, parser, listener);
    }
}
