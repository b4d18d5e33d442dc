// Stand-in for AdColony's time window of a video setting.
package ads2;

final class TimeWindow {
    boolean enabled;
    String zone;
}
