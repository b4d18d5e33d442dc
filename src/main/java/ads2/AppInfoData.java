/*
 * Immutable record of an app's identity, API key, build, platform, icon and description, plus a
 * collection of settings entries. All fields are public and final and set once by the constructor.
 */
package ads2;

import java.util.Collection;

public final class AppInfoData {

    public AppInfoData(String appId, String appName, String apiKey, String buildId, String buildVersion, String platform, int iconRes, String description, String url, IconInfo icon, Collection<SettingsItem> entries) {
        this.appId = appId;
        this.appName = appName;
        this.apiKey = apiKey;
        this.buildId = buildId;
        this.buildVersion = buildVersion;
        this.platform = platform;
        this.iconRes = iconRes;
        this.description = description;
        this.url = url;
        this.icon = icon;
        // The collection is stored by reference, so later changes the caller makes to it show
        // through entries.
        this.entries = entries;
    }

    public final String appId;
    public final String appName;
    public final String apiKey;
    public final String buildId;
    public final String buildVersion;
    public final String platform;
    public final int iconRes;
    public final String description;
    public final String url;
    public final IconInfo icon;
    public final Collection<SettingsItem> entries;


}
