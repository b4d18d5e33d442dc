// Stand-in for the speech SDK's base of a session's states: the events a state may take, and the reporting of how the session ends.
package unnamed;

public abstract class AbstractListener<S extends Session> {
    protected final S session;

    protected AbstractListener(S session) {
        this.session = session;
    }

    /** The state has been entered. */
    public abstract void onRun();

    public void onStart() {
    }

    public void onStop() {
    }

    public void onFinish() {
    }

    public void onEnter() {
    }

    public void onLeave() {
    }

    public void onCancel() {
    }

    /** The session is asked to start. */
    public void onStart2() {
    }

    /** The session is asked to stop. */
    public void onStop2() {
    }

    public void onMessage(String message) {
    }

    public void onText(String text) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    /** A reply from the server. */
    public void onEvent(Request reply) {
    }

    protected void reportError(int code, String type, String message) {
        session.observer.registerWith(session, code, type, message);
    }

    protected final void reportCode(int code) {
        reportError(code, null, null);
    }

    protected final void reportCodeMessage(int code, String type) {
        reportError(code, type, null);
    }
}
