// Stand-in for Play services' mediation configuration: the networks to try.
package ads2;

import java.util.ArrayList;
import java.util.List;

public final class MediationConfig {
    final List<MediationNetwork> networks = new ArrayList<>();
}
