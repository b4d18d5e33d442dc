// Stand-in for Play services' ad signal failure.
package ads2;

final class Failure extends Exception {
    Failure(String message) {
        super(message);
    }
}
