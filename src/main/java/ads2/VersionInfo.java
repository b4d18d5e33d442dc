/*
 * Immutable pairing of a version label with its numeric version code, both set once by the
 * constructor.
 */
package ads2;

public final class VersionInfo {

    /**
     * Version label.
     */
    public final String versionName;

    /**
     * Version code.
     */
    public final int versionCode;

    public VersionInfo(String versionName, int versionCode) {
        this.versionName = versionName;
        this.versionCode = versionCode;
    }
}
