/*
 * Utility class with one static helper; it cannot be instantiated.
 */
package ads2;

import java.util.Map;

/**
 * Map helpers.
 */
final class MapUtils {
    private MapUtils() {
    }

    /** The entries as "key=value" joined by "&", e.g. "a=1&b=2". */
    static String join(Map<?, ?> map) {
        // Entries follow the map's iteration order; an empty map gives "", and a null value is
        // written as "null", e.g. "a=null".
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (joined.length() > 0) {
                joined.append('&');
            }
            joined.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return joined.toString();
    }
}
