// Stand-in for Google Mobile Ads' search ad request parcel.
package com.google.android.gms.ads.internal.client;

public final class SearchAdRequestParcel {

    public final int ˊ, ˋ, ˎ, ˏ, ᐝ, ʻ, ʼ, ʽ, ͺ;
    public final String ι;
    public final int ʾ;
    public final String ʿ;
    public final int ˈ, ˉ;
    public final String ˌ;

    public SearchAdRequestParcel(int a, int b, int c, int d, int e, int f, int g, int h, int i, String j, int k, String l, int m, int n, String o) {
        ˊ = a;
        ˋ = b;
        ˎ = c;
        ˏ = d;
        ᐝ = e;
        ʻ = f;
        ʼ = g;
        ʽ = h;
        ͺ = i;
        ι = j;
        ʾ = k;
        ʿ = l;
        ˈ = m;
        ˉ = n;
        ˌ = o;
    }
}
