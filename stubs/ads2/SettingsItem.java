// Stand-in for Fabric's app settings entry: a type only.
package ads2;

public final class SettingsItem {
}
