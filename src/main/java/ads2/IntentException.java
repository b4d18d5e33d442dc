package ads2;

import android.content.Intent;

/**
 * Exception that carries an {@link Intent}.
 */
public class IntentException extends Exception {

    /**
     * Set once in the constructor and never replaced.
     */
    private final Intent intent;

    /**
     * Construct an <code>IntentException</code> with an intent and a detail message.
     *
     * @param message the detail message
     * @param intent the intent kept with this exception
     */
    public IntentException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }
}
