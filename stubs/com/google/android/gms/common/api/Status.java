// Stand-in for Google Play services' API call status.
package com.google.android.gms.common.api;

public final class Status {

    public static final Status ˎ = new Status();
}
