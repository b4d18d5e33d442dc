/*
 * Immutable once built: both fields are final, and T fixes the type of the default.
 */
package ads2;

/** One ad SDK setting: its name and the value it has while no configuration sets it. */
public class SettingKey<T> {
    public final String name;
    public final T defaultValue;

    public SettingKey(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
