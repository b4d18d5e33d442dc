package unnamed;

public final class ClosingState extends AbstractListener {

    // Operations

    @Override
    public final void onRun() {
        // Release failures are ignored and the reference is still nulled, so removal from the
        // manager always happens.
        if (session.resource != null) {
            try {
                session.resource.release();
            } catch (ReleaseException ignored) {
            }
            session.resource = null;
        }
        session.manager.remove(session);
    }

    public ClosingState(TransactionContext session) {
        super(session);
    }
}
