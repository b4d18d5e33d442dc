// Stand-in for the speech SDK's parameter bundle: named texts, numbers, bytes, bundles and lists.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AudioListener {
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    public void put(String key, int value) {
        values.put(key, value);
    }

    public void put(String key, byte[] value) {
        values.put(key, value);
    }

    public void put(String key, AudioListener value) {
        values.put(key, value);
    }

    public void put(String key, ValueArray value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
