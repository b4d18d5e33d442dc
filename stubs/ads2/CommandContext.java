// Stand-in for an ad SDK's command context: its ad manager, which has no ad service to ask.
package ads2;

final class CommandContext {
    static final class AdRequester {
        void requestAd(String zoneId, AdSpec spec) {
        }
    }

    final AdRequester adManager = new AdRequester();
}
