// Stand-in for AdColony's filter settings of a video.
package ads2;

final class FilterSettings {
    String name;
    String id;
    String key;
    Bound bound = new Bound();
    ViewFilter onlineFilter = new ViewFilter();
    ViewFilter wifiFilter = new ViewFilter();
    ViewFilter cellFilter = new ViewFilter();
    ViewFilter sizeFilter = new ViewFilter();
    ViewFilter qualityFilter = new ViewFilter();
}
