package com.bellemex.internal.managers;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

/**
 * This class is responsible for all operation related to location providers.
 * It notifies the registered listener when a location is changed or GPS\Network
 * coordinate become available.
 */
public final class WSLocationManager {

	public static final String TAG = WSLocationManager.class.getSimpleName();

	/**
	 * 10 minutes in milliseconds, the minimum interval between updates.
	 */
	private static final long LOCATION_MIN_UPDATE_TIME = 10 * 60 * 1000;

	/**
	 * Minimum distance in metres between updates, that is 1 km.
	 */
	private static final long LOCATION_MIN_UPDATE_DISTANCE = 1000;

	private Context locationContext;

	private LocationManager locationManager;

	private WSLocationListener wsLocationListener;

	private Criteria criteria;

	public WSLocationManager(Context context) {
		this.locationContext = context;
		this.criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_COARSE);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
	}

	/**
	 * This method will start to get the current location of the user device
	 * using the GPS\Network Locator. If a location was found then the
	 * registered location listener will be notified immediately. Default values
	 * for getting the user location are 10 Minutes\1 Km.
	 */
	public final void requestLocationUpdate() {
		locationManager = (LocationManager) locationContext
				.getSystemService(Context.LOCATION_SERVICE);
		if (locationManager != null) {
			boolean isGPSEnable = locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean isNetworkEnable = locationManager
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			String bestAvailableProvider = null;
			Location location = null;
			// GPS is preferred; the network provider is asked only when GPS is off or has no last
			// fix.
			if (isGPSEnable) {
				try {
					location = locationManager
							.getLastKnownLocation(LocationManager.GPS_PROVIDER);
					bestAvailableProvider = LocationManager.GPS_PROVIDER;
				} catch (Exception e) {
				}
			}
			if (location == null) {
				if (isNetworkEnable) {
					try {
						location = locationManager
								.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
						bestAvailableProvider = LocationManager.NETWORK_PROVIDER;
					} catch (Exception e) {
					}
				}
			}
			// Falls back to the best enabled provider matching coarse accuracy and low power; if
			// none is enabled, no updates are requested.
			if (bestAvailableProvider == null) {
				bestAvailableProvider = locationManager.getBestProvider(
						criteria, true);
			}
			if (bestAvailableProvider != null) {
				// Removes any earlier registration so repeated calls never leave two update
				// subscriptions active.
				cancelLocationUpdates();
				locationManager.requestLocationUpdates(bestAvailableProvider,
						LOCATION_MIN_UPDATE_TIME, LOCATION_MIN_UPDATE_DISTANCE,
						locationUpdateListener);
			}
			// The cached fix is delivered at once so the caller need not wait for the first
			// update.
			if (location != null && wsLocationListener != null) {
				wsLocationListener.onLocationChanged(location);
			}
		}
	}

	/**
	 * This method will stop Update Received on Location Manager
	 */
	public final void cancelLocationUpdates() {
		if (locationManager != null) {
			locationManager.removeUpdates(locationUpdateListener);
		}
	}

	/**
	 * This method will set the registered WSLocationListener
	 * 
	 * @param locationListener
	 */
	public final void setLocationListener(WSLocationListener locationListener) {
		this.wsLocationListener = locationListener;
	}

	/**
	 * This method will clean up the resources used by Location Manager (Close
	 * any active or pending request and clean all references).
	 */
	public final void cleanUp() {
		cancelLocationUpdates();
		setLocationListener(null);
		locationManager = null;
	}

	/**
	 * This Location listener used for location updates. It forwards the
	 * updates to the registered WSLocationListener.
	 * 
	 */
	private WSLocationListener locationUpdateListener = new WSLocationListener() {

		public void onLocationChanged(Location location) {
			if (wsLocationListener != null && location != null) {
				wsLocationListener.onLocationChanged(location);
			}
		}
	};
}
