// Stand-in for AdColony's ad settings of a video.
package ads2;

final class AdSettings {
    boolean enabled;
    String name;
    String url;
    Bound bound = new Bound();
    Bound bound2 = new Bound();
}
