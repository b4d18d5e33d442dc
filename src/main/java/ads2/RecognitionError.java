/*
 * Error value with a code, a message and a detail string.
 */
package ads2;

public final class RecognitionError {
    public final int errorCode;
    private String message;
    private String detail;

    public RecognitionError(final int errorCode, final String message, final String detail) {
        this.errorCode = errorCode;
        this.detail = detail;
        String message2;
        // With no message, a default text is chosen from the code: 1, 2 and 5 have their own
        // texts, and any other code, such as the 0 used when a transaction cannot be created, gets
        // "An error occurred."; a given message is kept as is.
        if (message == null) {
            switch (errorCode) {
                default: {
                    message2 = "An error occurred.";
                    break;
                }
                case 5: {
                    message2 = "Query cancelled.";
                    break;
                }
                case 2: {
                    message2 = "Please retry your query.";
                    break;
                }
                case 1: {
                    message2 = "Failed to connect to speech server.";
                    break;
                }
            }
        } else {
            message2 = message;
        }
        this.message = message2;
    }
}
