// Stand-in for Google Mobile Ads' ad size parcel.
package com.google.android.gms.ads.internal.client;

public final class AdSizeParcel {

    public boolean ᐝ;
    public boolean ͺ;
    public int ʼ;
    public int ˏ;
}
