// Stand-in for the speech SDK's listener of a spoken reply on a server session: passes its events on, and frees the session when it ends.
package unnamed;

public final class TtsSessionCallback implements SessionEventListener {
    private final SessionEventListener listener;
    private final ForwardingListener ending;

    public TtsSessionCallback(SessionOwner owner, SessionEventListener listener) {
        this.listener = listener;
        this.ending = new ForwardingListener(owner, listener);
    }

    @Override
    public void onSessionStarted(Startable session) {
        listener.onSessionStarted(session);
    }

    @Override
    public void register(Startable session) {
        ending.register(session);
    }

    @Override
    public void registerWith(Startable session, int code, String text, String detail) {
        ending.registerWith(session, code, text, detail);
    }
}
