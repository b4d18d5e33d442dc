// Stand-in for the support library's map views holder: the key, value and entry views of one map, made once.
package ads2;

import java.util.Collection;
import java.util.Set;

final class MapCollections {
    final SimpleMap map;
    Set entrySet;
    Set keySet;
    Collection values;

    MapCollections(SimpleMap map) {
        this.map = map;
    }
}
