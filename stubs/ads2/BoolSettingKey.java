// Stand-in for Play services' boolean flag.
package ads2;

public final class BoolSettingKey extends SettingKey<Boolean> {
    public BoolSettingKey(String name, boolean defaultValue) {
        super(name, defaultValue);
    }
}
