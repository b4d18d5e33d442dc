// Stand-in for Play services' mediation network entry: its name and adapter classes.
package ads2;

import java.util.ArrayList;
import java.util.List;

final class MediationNetwork {
    String name;
    final List<String> classNames = new ArrayList<>();
}
