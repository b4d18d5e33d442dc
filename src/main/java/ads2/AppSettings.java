/*
 * Settings for caching and retrying: a cache key, maximum and minimum cache ages, a cache version,
 * a retry limit, two cache flags and a time to live.
 */
package ads2;

public final class AppSettings {

    public AppSettings(String cacheKey, int cacheMaxAge, int cacheMinAge, int cacheVersion, int retryLimit,
                       boolean useCache, boolean skipCache, int ttl) {
        this.cacheKey = cacheKey;
        this.cacheMaxAge = cacheMaxAge;
        this.cacheMinAge = cacheMinAge;
        this.cacheVersion = cacheVersion;
        this.retryLimit = retryLimit;
        this.useCache = useCache;
        this.skipCache = skipCache;
        this.ttl = ttl;
    }

    public final String cacheKey;
    public final int cacheMaxAge;
    public final int cacheMinAge;
    /**
     * Unlike the other fields, private and not final.
     */
    private int cacheVersion;
    public final int retryLimit;
    public final boolean useCache;
    public final boolean skipCache;
    public final int ttl;
}
