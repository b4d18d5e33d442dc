// Stand-in for AdColony's view rules of a video: online and wifi rules.
package ads2;

final class ViewRules {
    boolean enabled;
    OnlineRules online = new OnlineRules();
    WifiRules wifi = new WifiRules();
}
