// Stand-in for AdColony's list of blocked zones (InterstitialAd called it DomainFilter.Blocklist, a name the app's DomainFilter holds).
package ads2;

import java.util.HashSet;
import java.util.Set;

final class ZoneBlocklist {
    static final Set<String> blocked = new HashSet<>();

    static boolean isBlocked(String zone) {
        return blocked.contains(zone);
    }
}
