// Stand-in for Google Mobile Ads' ad request parcel, a type only.
package com.google.android.gms.ads.internal.client;

public final class AdRequestParcel {
}
