// Stand-in for Play services' remote creator failure.
package ads2;

public class CreatorException extends Exception {
    public CreatorException(String message) {
        super(message);
    }
}
