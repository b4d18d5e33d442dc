// Stand-in for an ad SDK's touch state: set once the ad's view is touched.
package ads2;

final class TouchState {
    boolean touched;

    TouchState(byte unused) {
    }
}
