/*
 * Returns fixed version and build strings; debugEnabled is true here because the class name does
 * not end with "Config".
 */
package unnamed;

public final class VersionInfo {

    public static final boolean debugEnabled = !VersionInfo.class.getName().endsWith("Config");

    public static String getVersionName() {
        return "1.0.0.0";
    }

    public static String getBuildName() {
        return "1.6.0.0B07";
    }
}
