/*
 * Pairs a name with a ValueSnapshot made from a map value at construction.
 */
package unnamed;

import ads2.Value;

public final class ConfigEntry {

    final String name;
    final ValueSnapshot value;


    public ConfigEntry(String name, Value.MapValue value) {
        this.name = name;
        this.value = new ValueSnapshot(value);
    }
}
