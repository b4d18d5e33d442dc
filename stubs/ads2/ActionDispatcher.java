// Stand-in for the Amazon ad SDK's shared configuration store.
package ads2;

final class ActionDispatcher {
    private static final ActionDispatcher instance = new ActionDispatcher();

    static ActionDispatcher getInstance() {
        return instance;
    }
}
