// Stand-in for Fabric's settings request parameters.
package ads2;

final class SettingsRequestInfo {
    final String installationId;
    final String appKey;
    final String deviceId;
    final String buildId;
    final String version;
    final int source;
    final String uniqueSource;

    SettingsRequestInfo(String installationId, String appKey, String deviceId, String buildId, String version, int source, String uniqueSource) {
        this.installationId = installationId;
        this.appKey = appKey;
        this.deviceId = deviceId;
        this.buildId = buildId;
        this.version = version;
        this.source = source;
        this.uniqueSource = uniqueSource;
    }
}
