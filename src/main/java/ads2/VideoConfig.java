/*
 * Video settings for the playback gate; when enabled, its URL pattern, three filters and time
 * window must pass.
 */
package ads2;

final class VideoConfig {
    int sortOrder;
    ViewFilter onlineFilter;
    ViewFilter wifiFilter;
    ViewFilter cellFilter;
    String urlPattern;
    String viewFilter;
    String quality;
    String codec;
    double ratio;
    String region;
    String format;
    boolean enabled;
    String label;
    int limit;
    TimeWindow timeWindow;
}
