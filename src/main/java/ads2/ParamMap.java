/*
 * Holds a raw parameter map. Its text form comes from MapUtils.join, and it can be copied with a
 * prefix added to every key.
 */
package ads2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ParamMap {
    public HashMap params = new HashMap();

    @Override
    public final String toString() {
        return MapUtils.join(this.params);
    }

    /**
     * Returns a new map and leaves params unchanged, for example prefix "ad." turns key size into
     * ad.size. A non-String key makes the cast throw ClassCastException.
     */
    public final HashMap withPrefix(String prefix) {
        HashMap hashMap = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) this.params.entrySet()) {
            hashMap.put(prefix + ((String) entry.getKey()), entry.getValue());
        }
        return hashMap;
    }
}
