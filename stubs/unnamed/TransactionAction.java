// Stand-in for the speech SDK's sending of a command: opens the connection, sends the command with its arguments and ends it.
package unnamed;

import ads2.SpeechUtils;

final class TransactionAction implements Task {
    private final TransactionContext transaction;

    TransactionAction(TransactionContext transaction) {
        this.transaction = transaction;
    }

    @Override
    public void run() {
        transaction.prepare();
        AudioListener params = transaction.handle.newParams();
        for (Object argument : transaction.arguments) {
            ConfigEntry entry = (ConfigEntry) argument;
            params.put(entry.name, SpeechUtils.toBundle(transaction, entry.value.mapValue));
        }
        transaction.send(transaction.handle.buildRequest(transaction.name, params, null));
        try {
            transaction.handle.commit();
        } catch (ConfigException | ValidationException e) {
            transaction.observer.registerWith(transaction, 0, null, e.getMessage());
        }
    }
}
