/*
 * Releases the session's handle if one is present, then removes the session from its context.
 */
package unnamed;

public final class ClosingState extends AbstractListener {

    // Operations

    @Override
    public final void onRun() {
        if (session.handle != null) {
            try {
                session.handle.release();
            } catch (ReleaseException ignored) {
            }
            session.handle = null;
        }
        session.context.remove(session);
    }

    public ClosingState(TransactionContext session) {
        super(session);
    }
}
