// Stand-in for the speech SDK's listener of a recognition on a server session: passes its events on, and frees the session when it ends.
package unnamed;

public final class RecognitionTransactionListener implements SessionListener {
    private final SessionListener listener;
    private final ForwardingListener ending;

    public RecognitionTransactionListener(SessionOwner owner, SessionListener listener) {
        this.listener = listener;
        this.ending = new ForwardingListener(owner, listener);
    }

    @Override
    public void onAttach(Startable session) {
        listener.onAttach(session);
    }

    @Override
    public void onDetach(Startable session) {
        listener.onDetach(session);
    }

    @Override
    public void onError(Startable session) {
        listener.onError(session);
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
