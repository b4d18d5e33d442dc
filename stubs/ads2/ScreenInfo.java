// Stand-in for Play services analytics' screen info.
package ads2;

public final class ScreenInfo {
    String locale;
    int width;
    int height;
}
