package unnamed;

/**
 * The state of a speech service connection, as handed to its parsers.
 */
public class ConnectionState {
    /** What a connection reports when a session on it starts. */
    public interface Result {
    }
}
