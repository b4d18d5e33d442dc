// Stand-in for AdColony's cache window of a video.
package ads2;

final class CacheWindow {
    boolean enabled;
    String name;
    ViewFilter sizeFilter = new ViewFilter();
    ViewFilter typeFilter = new ViewFilter();
    ViewFilter limitFilter = new ViewFilter();
    ViewFilter codecFilter = new ViewFilter();
}
