/*
 * Declares each setting as a typed key with its name and default; AnalyticsTracker returns a key's
 * default, so these defaults are the values in effect.
 */
package ads2;

/**
 * The ad SDK's settings. Ads are a host here: no configuration is fetched, so each setting keeps
 * its default, which leaves ads and their extras off.
 */
public final class AdSettingKeys {
    public static final SettingKey<Boolean> motionEnabled = new SettingKey<Boolean>("motion_enabled", false);
    /**
     * The string keys, user agent and password, default to null, so readers must cope with a
     * missing value.
     */
    public static final SettingKey<String> userAgentKey = new SettingKey<String>("user_agent", null);
    public static final SettingKey<Integer> webViewCacheVersionKey = new SettingKey<Integer>("webview_cache_version", 0);
    public static final SettingKey<Boolean> ADS_ENABLED = new SettingKey<Boolean>("ads_enabled", false);
    public static final SettingKey<String> PASSWORD = new SettingKey<String>("password", null);
    public static final BoolSettingKey LOGGING = new BoolSettingKey("logging", false);
    /**
     * The refresh interval defaults to 0 seconds.
     */
    public static final SettingKey<Integer> REFRESH_SECONDS = new SettingKey<Integer>("refresh_seconds", 0);

    /** Nothing to load: the settings keep their defaults. */
    public static void initialize(android.content.Context context) {
    }
}
