// Stand-in for AdColony's online view window of a video.
package ads2;

final class OnlineWindow {
    String key;
    Bound bound = new Bound();
    ViewFilter filter = new ViewFilter();
}
