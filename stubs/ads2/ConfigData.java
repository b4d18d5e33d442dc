// Stand-in for Play services analytics' configuration data.
package ads2;

final class ConfigData {
    String primary;
    String secondary;
}
