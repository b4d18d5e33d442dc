// Stand-in for Play services' local banner ad manager: keeps what it was made with; it loads no ad.
package ads2;

import android.content.Context;

import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

final class BannerAdManagerImpl implements AdManagerInterface {
    final Context context;
    final AdSizeParcel adSize;
    final String adUnitId;

    BannerAdManagerImpl(Context context, AdSizeParcel adSize, String adUnitId, RequestOptions options, VersionInfoParcel version) {
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
    }
}
