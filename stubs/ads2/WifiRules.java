// Stand-in for AdColony's wifi view rules of a video.
package ads2;

final class WifiRules {
    String name;
    Bound bound = new Bound();
    WifiWindow window = new WifiWindow();
}
