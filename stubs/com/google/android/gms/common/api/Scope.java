// Stand-in for Google Play services' OAuth scope, a type only.
package com.google.android.gms.common.api;

public final class Scope {
}
