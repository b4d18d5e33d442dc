// Stand-in for AdColony's online view rules of a video.
package ads2;

final class OnlineRules {
    String name;
    Bound bound = new Bound();
    OnlineWindow window = new OnlineWindow();
}
