// Stand-in for the speech SDK's failure of a session step.
package unnamed;

public class SpeechException extends Exception {
    public SpeechException(String message) {
        super(message);
    }
}
