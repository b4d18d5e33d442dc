// Stand-in for the speech SDK's holder of a session's server connection.
package unnamed;

public abstract class RecorderHolder {
    /** The session's open connection; set by prepare(). */
    public ServerConnection handle;

    final void send(Request request) {
        handle.send(request);
    }
}
