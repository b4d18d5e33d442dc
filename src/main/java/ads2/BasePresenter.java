/*
 * Presenter base that registers with its dispatcher once settings have loaded. When config is
 * fetched or fails, it runs an action through the ActionType chosen by mode: success calls onLoad,
 * and failure runs a ShowAction.
 */
package ads2;

import android.util.SparseArray;

abstract class BasePresenter implements ActionDispatcher.Callback, PrefStore.OnSettingsLoadedListener {
    private static final SparseArray<ActionTypes.ActionType> FACTORIES = new SparseArray<>();
    final PrefStore presenter;
    private final ActionDispatcher dispatcher;
    private int mode = 1;

    protected abstract void onLoad();

    protected abstract void onUnload();

    public BasePresenter(PrefStore presenter, ActionDispatcher dispatcher) {
        this.presenter = presenter;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onLoaded() {
        this.dispatcher.register(this);
    }

    @Override
    public final void onConfigFetched() {
        ((ActionTypes.ActionType) FACTORIES.get(mode, FACTORIES.get(1))).execute(new ActionRunnable(this));
    }

    @Override
    public final void onConfigFailed() {
        ((ActionTypes.ActionType) FACTORIES.get(mode, FACTORIES.get(1))).execute(new ShowAction(this));
    }

    static {
        FACTORIES.put(0, new ActionTypes.NoopActionType());
        FACTORIES.put(1, new ActionTypes.DefaultActionType());
    }
}
