/*
 * Bundles the context, SDK version info and request info it is built with into final fields; it
 * has no methods, so building one starts no fetch.
 */
package ads2;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

/** Fetches ads for the ad SDK's session. Ads are a host here: nothing asks it to fetch. */
public final class AdFetcher {
    final Context context;
    final VersionInfoParcel versionInfo;
    final RequestInfo requestInfo;

    public AdFetcher(Context context, VersionInfoParcel versionInfo, RequestInfo requestInfo) {
        this.context = context;
        this.versionInfo = versionInfo;
        this.requestInfo = requestInfo;
    }
}
