/*
 * getSetting ignores any stored value and always returns the key's default.
 */
package ads2;

/** Reads the ad SDK's settings; with no configuration fetched, each has its default. */
public final class AnalyticsTracker {
    public final <T> T getSetting(SettingKey<T> key) {
        return key.defaultValue;
    }
}
