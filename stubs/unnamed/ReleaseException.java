// Stand-in for the speech SDK's failure to close a server connection.
package unnamed;

public final class ReleaseException extends Exception {
    public ReleaseException(String message) {
        super(message);
    }
}
