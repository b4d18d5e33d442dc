// Stand-in for an ad SDK's ad manager: its request loader.
package ads2;

final class AdManager {
    interface Loader {
        void load(AdRequest request);
    }

    Loader loader = request -> { };
}
