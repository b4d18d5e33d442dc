package unnamed;

/**
 * The state of a speech service connection, as handed to its parsers.
 */
public class ConnectionState {
}
