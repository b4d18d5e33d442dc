/*
 * Modes SettingsController passes to the loader to choose how the settings cache is used.
 */
package ads2;

public enum CachePolicy {

    USE_CACHE,

    SKIP_CACHE_LOOKUP,

    IGNORE_CACHE_EXPIRATION
}
