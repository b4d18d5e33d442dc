/*
 * Checked exception that carries only a message string.
 */
package unnamed;

public final class AuthException extends Exception {

    public AuthException(String message) {
        super(message);
    }
}
