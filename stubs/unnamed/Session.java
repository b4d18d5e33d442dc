// Stand-in for the speech SDK's session: one exchange with the server, moved on by its current state.
package unnamed;

public abstract class Session extends RecorderHolder implements Startable {
    final AppContext context;
    final SessionConfig config;
    final String language;
    /** Hears how the session goes: a SessionListener for recording, a SessionEventListener for speaking. */
    final Registry observer;
    /** The current state. */
    AbstractListener listener;

    Session(AppContext context, SessionConfig config, String language, Registry observer) {
        this.context = context;
        this.config = config;
        this.language = language;
        this.observer = observer;
    }

    static AbstractListener currentState(Session session) {
        return session.listener;
    }

    /** Moves to the state on the main thread, after what is already queued there. */
    final void post(AbstractListener state) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                execute(state);
            }
        });
    }

    /** Moves to the state now. */
    final void execute(AbstractListener state) {
        listener = state;
        state.onRun();
    }

    public final void start() {
        listener.onStart2();
    }

    @Override
    public final void stop() {
        listener.onStop2();
    }

    @Override
    public final void resume() {
        listener.onResume();
    }

    /** Opens the session's connection to the server. */
    final void prepare() {
        handle = new ServerConnection(this);
        context.sessions.add(this);
    }

    /** Adds an audio parameter under the key to the connection. */
    final void setRecorderKey(String key) {
        handle.recorders.put(key, new RecorderInfo());
    }

    /** Makes the audio parameter the one the query is about. */
    final void bind(RecorderInfo info) {
        handle.bound = info;
    }

    /** A reply from the server; a session that has closed its connection takes none. */
    final void dispatch(Request reply) {
        if (context.sessions.contains(this)) {
            answer(reply);
        }
    }

    void answer(Request reply) {
        listener.onEvent(reply);
    }
}
