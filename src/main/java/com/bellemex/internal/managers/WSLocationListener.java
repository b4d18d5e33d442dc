/*
 * Gives location callbacks empty status and provider handlers, so a subclass writes only
 * onLocationChanged. A provider being turned on or off is ignored here.
 */
package com.bellemex.internal.managers;

import android.location.LocationListener;
import android.os.Bundle;

/** A location listener that needs only new locations; status and provider changes are ignored. */
public abstract class WSLocationListener implements LocationListener {
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
