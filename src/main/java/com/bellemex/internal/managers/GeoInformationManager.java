/*
 * Appends neighbouring wifi and cell information from DeviceInfo to an ad request URL. When more
 * than thirty minutes have passed since the last reset, DeviceInfo's stored wifi and cell data is
 * cleared first so fresh values are gathered. Blank values leave their parameter out.
 */
package com.bellemex.internal.managers;

import android.net.Uri;

import com.bellemex.internal.device.DeviceInfo;
import com.bellemex.internal.util.StringUtils;

import java.util.Date;

/**
 * Class for retrieving and collecting GEO information
 * 
 **/
public class GeoInformationManager {
	/**
	 * Time when last update was made
	 */
	private long lastUpadateTime = 0;

	/**
	 * Default wait time before next update can be performed
	 */
	private static final long GEO_UPDATE_WAIT_TIME = 1000 * 60 * 30;
	/**
	 * Reference to DeviceInfo
	 */
	private DeviceInfo deviceInfo;

	/**
	 * Constructor creates device information provider
	 * 
	 * @param deviceInfo
	 *            Reference to the current DeviceInfo
	 */
	public GeoInformationManager(DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	/**
	 * Method for getting the GEO information from DeviceInfo class and appending it to the provided URL builder.
	 * 
	 * @param urlBuilder
	 *            Builder of the request URL
	 */
	public void appendGEOInformationIntoURL(Uri.Builder urlBuilder) {
		// lastUpadateTime starts at 0, so the first call always clears; if 31 minutes pass after a
		// reset the next call clears again, while one after 29 minutes reuses the stored data.
		if ((new Date().getTime() - lastUpadateTime) > GEO_UPDATE_WAIT_TIME) {
			deviceInfo.clearAvailableCellInfo();
			deviceInfo.clearAvailableWifiInfo();

			// The timer restarts only when a clear happens, not on every call.
			lastUpadateTime = new Date().getTime();
		}

		if (!StringUtils.isBlank(deviceInfo.getAvailableWifiInfo())) {
			urlBuilder.appendQueryParameter(AdUrlHelper.URL_PARAMETER_NEIGHBOUR_WIFIS, deviceInfo.getAvailableWifiInfo());
		}

		if (!StringUtils.isBlank(deviceInfo.getAvailableCellInfo())) {
			urlBuilder.appendQueryParameter(AdUrlHelper.URL_PARAMETER_NEIGHBOUR_CELLS, deviceInfo.getAvailableCellInfo());
		}
	}
}
