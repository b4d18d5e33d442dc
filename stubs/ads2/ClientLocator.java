// Stand-in for Play services' ad client locator: hands out the display helper.
package ads2;

final class ClientLocator {
    private static final DisplayMetrics2 displayMetrics = new DisplayMetrics2();

    static DisplayMetrics2 getDisplayMetrics() {
        return displayMetrics;
    }
}
