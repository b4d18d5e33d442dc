// Stand-in for Play services' map of rendered ads.
package ads2;

import java.util.HashMap;

final class RenderedAdMap<K, V> extends HashMap<K, V> {
}
