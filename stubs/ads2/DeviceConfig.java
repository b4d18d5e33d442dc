// Stand-in for Play services' ad signal device configuration: the package it was made for.
package ads2;

final class DeviceConfig {
    String packageName;
}
