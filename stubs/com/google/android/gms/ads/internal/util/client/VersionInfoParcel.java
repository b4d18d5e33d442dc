// Stand-in for Google Mobile Ads' SDK version info parcel.
package com.google.android.gms.ads.internal.util.client;

public final class VersionInfoParcel {

    public String ˋ;
    public boolean ᐝ;
}
