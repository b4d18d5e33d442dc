/*
 * Listener wrapper that marks the shared state completed under its lock before forwarding failure
 * or progress; success is forwarded without marking.
 */
package unnamed;

public final class SafeCallback implements ResultListener {

    private PromptCallback delegate;
    private SessionState state;

    public SafeCallback(PromptCallback delegate, SessionState state) {
        this.delegate = delegate;
        this.state = state;
    }

    @Override
    public final void onFailure(Object error) {
        synchronized (state.lock) {
            state.completed = true;
        }
        // The delegate is called outside the synchronized block, so this class does not hold
        // state.lock while the delegate runs.
        delegate.onFailure(error);
    }

    @Override
    public final void onProgress(Object progress) {
        synchronized (state.lock) {
            state.completed = true;
        }
        delegate.onProgress(progress);
    }

    @Override
    public final void onSuccess(Object result) {
        delegate.onSuccess(result);
    }
}
