// Stand-in for Play services analytics' configuration settings.
package ads2;

final class ConfigSettings {
    boolean initialized;
    String primary;
    String secondary;
}
