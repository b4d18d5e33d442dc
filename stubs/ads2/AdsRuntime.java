// Stand-in for Play services' ad runtime set-up: nothing to set up.
package ads2;

final class AdsRuntime {
    static void initialize() {
    }
}
