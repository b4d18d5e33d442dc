/*
 * Registry decorator that forwards each call to the wrapped registry and keeps the owner's session
 * fields in step.
 */
package unnamed;

public final class ForwardingListener implements Registry {

    private SessionOwner owner;
    private Registry listener;


    @Override
    public final void register(Startable session) {
        // Identity comparison: the owner's transaction is cleared before the call is forwarded.
        if (session == owner.transaction) owner.transaction = null;
        listener.register(session);
    }


    public ForwardingListener(SessionOwner owner, Registry listener) {
        this.owner = owner;
        this.listener = listener;
    }

    // Registry

    @Override
    public final void registerWith(Startable session, int resultCode, String message, String response) {
        listener.registerWith(session, resultCode, message, response);
        // The owner is cleared only after the wrapped listener sees the result, and only when
        // resultCode is 1.
        if (resultCode == 1) SessionOwner.clearSession(owner);
    }
}
