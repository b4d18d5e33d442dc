// Stand-in for AdColony's cache rules of a video.
package ads2;

final class CacheRules {
    boolean enabled;
    ViewFilter filter = new ViewFilter();
    CacheWindow window = new CacheWindow();
}
