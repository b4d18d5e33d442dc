// Stand-in for Amazon's shared metrics holder.
package ads2;

final class EventKey {
    private static final EventKey instance = new EventKey();
    final AdMetrics reporter = new AdMetrics();

    static EventKey getInstance() {
        return instance;
    }
}
