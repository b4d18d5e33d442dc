/*
 * submitRequest ignores its request and attempt count and always returns null, however many
 * attempts are asked for.
 */
package ads2;

/**
 * Sends the ad SDK's start-up request. Ads are a host here and nothing is fetched from outside,
 * so no answer ever comes back.
 */
public final class SettingsStore {
    public final AdRequestResult2 submitRequest(AdRequestBuilder request, int attempts) {
        return null;
    }
}
