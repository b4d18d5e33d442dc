// Stand-in for AdColony's wifi view window of a video.
package ads2;

final class WifiWindow {
    String key;
    Bound bound = new Bound();
    ViewFilter filter = new ViewFilter();
}
