// Stand-in for Fabric's settings loader: from the cache file when the policy allows, else from the request.
package ads2;

import org.json.JSONObject;

final class SettingsLoader {
    private final SettingsRequestInfo info;
    private final SettingsCache cache;
    private final SettingsRequest request;

    SettingsLoader(ContextHolder platform, SettingsRequestInfo info, RequestBuilder2 builder, RetryPolicy policy, SettingsCache cache, SettingsRequest request) {
        this.info = info;
        this.cache = cache;
        this.request = request;
    }

    Settings3 loadSettings(CachePolicy policy) {
        JSONObject json = policy == CachePolicy.SKIP_CACHE_LOOKUP ? null : cache.loadSettingsJson();
        if (json == null) {
            // Unlike Fabric's loader, a fetched result is not written to the cache here.
            json = request.invoke(info);
        }
        return json == null ? null : new Settings3(json);
    }
}
