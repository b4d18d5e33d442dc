// Stand-in for Play services' flag set-up run before an ad manager is made: nothing to set up.
package ads2;

final class ScreenUtils {
    static void initialize() {
    }
}
