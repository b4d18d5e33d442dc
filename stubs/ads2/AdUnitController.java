// Stand-in for Play services' ad unit of a web view: its configuration and stopping a load.
package ads2;

class AdUnitController {
    private final AdConfig config = new AdConfig();

    AdConfig getAdConfig() {
        return config;
    }

    void stopLoading() {
    }
}
