// Stand-in for an ad SDK's action types: the default one runs the action, the no-op one drops it.
package ads2;

final class ActionTypes {
    interface ActionType {
        void execute(Runnable action);
    }

    static final class NoopActionType implements ActionType {
        @Override
        public void execute(Runnable action) {
        }
    }

    static final class DefaultActionType implements ActionType {
        @Override
        public void execute(Runnable action) {
            action.run();
        }
    }
}
