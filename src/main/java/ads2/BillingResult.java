/*
 * An immutable pair of code and message; isSuccess looks only at the code, so the message never
 * changes the outcome.
 */
package ads2;

/**
 * The outcome of a billing step: Play's response code (0 is success, negative codes are this
 * app's own) and a message.
 */
public final class BillingResult {
    public final int responseCode;
    public final String message;

    public BillingResult(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }

    public final boolean isSuccess() {
        return responseCode == 0;
    }
}
