// Stand-in for the speech SDK's server session that an engine's recognizers and speakers share: it runs one transaction at a time.
package unnamed;

public final class SessionOwner {
    public boolean valid;
    /** The running transaction, if any. */
    public Session transaction;
    public final AppContext context;
    public final SessionConfig id;

    public SessionOwner(AppContext context, SessionConfig id) {
        this.context = context;
        this.id = id;
        this.valid = true;
    }

    public void reset() {
        transaction = null;
    }

    /** The server session failed: it takes no more transactions. */
    static void clearSession(SessionOwner owner) {
        owner.valid = false;
        owner.transaction = null;
    }
}
