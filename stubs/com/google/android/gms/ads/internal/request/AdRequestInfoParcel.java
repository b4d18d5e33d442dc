// Stand-in for Google Mobile Ads' ad request info parcel.
package com.google.android.gms.ads.internal.request;

import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public final class AdRequestInfoParcel {

    public AdRequestParcel ˎ;
    public AdSizeParcel ˏ;
    public VersionInfoParcel ʾ;
}
