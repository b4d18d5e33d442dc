// Stand-in for the speech SDK's build facts sent with its requests: SDK build and version, platform and locale.
package ads2;

import android.os.Build;

import java.util.Locale;

import unnamed.VersionInfo;

final class BuildInfo {
    private static final BuildInfo instance = new BuildInfo();

    static BuildInfo getInstance() {
        return instance;
    }

    String getBuild() {
        return VersionInfo.getBuildName();
    }

    String getVersion() {
        return VersionInfo.getVersionName();
    }

    String getPlatform() {
        return "Android " + Build.VERSION.RELEASE;
    }

    String getLocale() {
        return Locale.getDefault().toString();
    }
}
