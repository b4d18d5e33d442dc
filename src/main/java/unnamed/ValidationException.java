package unnamed;

/**
 * Checked exception raised when validation fails.
 */
public final class ValidationException extends Exception {

    public ValidationException(String message) {
        super(message);
    }
}
