/*
 * Builds the GET URL for each ad request in two layers. A base URL holding the server address, sid
 * and static device values is built once by cacheRequestUrl and kept in preCachedRequestUrl. Every
 * prepareRequestUrl call parses that base and appends the per-request values, which are geo data
 * and coordinates (unless regulated mode is on), disabled capabilities, ad-space width and scale,
 * and one finished performance measurement, then the caller's extra parameters. Setters change
 * state that is read on the next call, but anything baked into the base URL is only picked up
 * after clearRequestCache empties the cache.
 */
package com.bellemex.internal.managers;

import android.content.Context;
import android.location.Location;
import android.net.Uri;

import com.bellemex.internal.capability.CapabilityManager;
import com.bellemex.internal.device.DeviceInfo;
import com.bellemex.internal.entity.PerfReq;
import com.bellemex.internal.util.EncryptionUtil;
import com.bellemex.internal.util.IOUtils;
import com.bellemex.internal.util.StringUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Helper class for preparing ad request URLs
 * 
 */
public class AdUrlHelper {

	/**
	 * Parts of the default server address; HttpManager.adServerUrl may replace the scheme and
	 * authority from a system property while keeping this path.
	 */
	private final static String URL_SCHEME = "http";
	private final static String URL_AUTHORITY = "engine.bellemex.com";
	private final static String URL_PATH = "map/engine/sdk";

	// Ad URL parameters
	public static final String URL_PARAMETER_OPEN_UDID = "openUdid";
	/**
	 * Only the parameter name changes in regulated mode; the value sent is whatever
	 * deviceInfo.getDeviceOpenUUID() returns, since this class hashes only the platform ID.
	 */
	public static final String URL_PARAMETER_OPEN_UDID_REGULATED_MODE = "openUdid.sha1";
	public static final String URL_PARAMETER_PLATFROM_DEVICE_ID = "androidId";
	public static final String URL_PARAMETER_PLATFROM_DEVICE_ID_REGULATED_MODE = "androidId.sha1";
	public static final String URL_PARAMETER_ADVERTISING_ID = "androidIdfa";
	public static final String URL_PARAMETER_DNT = "dnt";
	public static final String URL_PARAMETER_SID = "sid";
	public static final String URL_PARAMETER_VER = "ver";
	public static final String URL_PARAMETER_SCREEN_WIDTH = "screenWidthPx";
	public static final String URL_PARAMETER_SCREEN_HEIGHT = "screenHeightPx";
	public static final String URL_PARAMETER_DEVICE_MANUFACTURER = "deviceManufacturer";
	public static final String URL_PARAMETER_COORDINATES = "coordinates";
	public static final String URL_PARAMETER_DEVICE_OS_PLATFORM = "deviceOsPlatform";
	public static final String URL_PARAMETER_OPAERATOR = "operator";
	public static final String URL_PARAMETER_COUNTRY_CODE = "countryCode";
	public static final String URL_PARAMETER_DEVICE_MODEL = "deviceModel";
	public static final String URL_PARAMETER_DEVICE_VERSION = "deviceVersion";
	public static final String URL_PARAMETER_DEVICE_LOCALE = "deviceLocale";
	public static final String URL_PARAMETER_CONNECTION_TYPE = "connectionType";
	public static final String URL_PARAMETER_SSID = "ssid";
	public static final String URL_PARAMETER_BSSID = "bssid";
	public static final String URL_PARAMETER_CELLLAC = "celllac";
	public static final String URL_PARAMETER_CELLPSC = "cellpsc";
	public static final String URL_PARAMETER_CELLID = "cellid";
	public static final String URL_PARAMETER_NEIGHBOUR_WIFIS = "nwifis";
	public static final String URL_PARAMETER_NEIGHBOUR_CELLS = "ncells";
	public static final String URL_PARAMETER_DISABLED_DEVICE_CAPABILITIES = "ddc";
	public static final String URL_PARAMETER_ADSPACE_WIDTH = "adSpaceWidth";
	public static final String URL_PARAMETER_ADSPACE_WIDTH_SCALE_FACTOR = "adSpaceWidthScale";

	/**
	 * Filled from the first finished PerfReq found in PerformanceMeasurementManager at request
	 * time; see preparePerformanceRequestValues.
	 */
	public static final String URL_PARAMETER_PERFORMANCE_MEASUREMENT = "perf_ms";
	public static final String URL_PARAMETER_PERFORMANCE_REQUEST_ID = "perf_reqid";
	public static final String URL_PARAMETER_PERFORMANCE_STATUS = "perf_status";

	// Manager used for storing performance measurements data
	private final PerformanceMeasurementManager performanceMeasurer;

	/**
	 * Starts false. It is read both when the base URL is cached and on every request, so a change
	 * suppresses or restores geo data at once, but the ID parameter names follow only after
	 * clearRequestCache.
	 */
	private boolean isRegulatedModeEnabled;

	// Used to extract device information needed as URL Parameters
	private final DeviceInfo deviceInfo;

	/**
	 * Sent as adSpaceWidth on every request, as 0 until setAdSpaceWidthInDIP is called.
	 */
	private int adSpaceWidthInDIP = 0;
	// User location, if set
	// It is kept separately from the deviceInfo class and added to every request
	private Location currentUserLocation = null;

	// this field contains the base URL, which is used for every request
	private String preCachedRequestUrl = "";
	/**
	 * Baked into the cached base URL; it is replaced only through clearRequestCache, which also
	 * forces the rebuild.
	 */
	private String sid;

	// Map for storing additional parameters used in URL request
	private Map<String, String> extraURLParams;

	/**
	 * Has its own refresh timer for neighbour wifi and cell data, shared across all requests built
	 * by this helper.
	 */
	private GeoInformationManager geoManager;

	/**
	 * prepareRequestUrl dereferences both performanceMeasurer and deviceInfo, so both must be
	 * non-null by the first request.
	 */
	public AdUrlHelper(PerformanceMeasurementManager performanceMeasurer, DeviceInfo deviceInfo, String sid) {
		this.performanceMeasurer = performanceMeasurer;
		this.deviceInfo = deviceInfo;
		this.sid = sid;

		geoManager = new GeoInformationManager(deviceInfo);
	}

	/**
	 * Method for adding extra parameter that will be send as part of the Ad request URL
	 * 
	 * @param paramName
	 *            Name of the parameter
	 * @param paramValue
	 *            Value of the parameter
	 * @return 'true' if set is successful othervise 'false'
	 */
	public boolean setExtraURLParameter(String paramName, String paramValue) {

		// Created lazily, even when the call is then rejected, so after any set call
		// getExtraURLParameters no longer returns null.
		if (extraURLParams == null) {
			extraURLParams = new HashMap<String, String>();
		}

		// Blank names and names IOUtils marks as reserved are refused so they cannot clash with
		// the SDK's own parameters; values are not checked and are stored as given.
		if (StringUtils.isBlank(paramName) || IOUtils.isReservedUrlParameter(paramName)) {
			return false;
		}

		// update or add parameter to Ad URL
		extraURLParams.put(paramName, paramValue);
		return true;
	}

	/**
	 * Method for removing user custom parameters
	 * 
	 * @param paramName
	 *            Name of custom parameter
	 * @return - True, if parameter was removed, otherwise false
	 */
	public boolean removeExtraURLParameter(String paramName) {
		// HashMap keys are case-sensitive, so a name differing only in case from a stored one
		// returns false.
		if (extraURLParams == null || StringUtils.isBlank(paramName) || !extraURLParams.containsKey(paramName)) {
			return false;
		}

		extraURLParams.remove(paramName);
		// The key was just removed, so this evaluates to true.
		return !extraURLParams.containsKey(paramName);
	}

	/**
	 * Returns the live map, or null if no parameter was ever set, so changes made through it
	 * appear in the next request URL.
	 */
	public Map<String, String> getExtraURLParameters() {
		return extraURLParams;
	}

	/**
	 * Method used to clear map containing extra URL parameters
	 */
	public void clearExtraURLParameters() {

		if (extraURLParams != null) {
			extraURLParams.clear();
		}
	}

	/**
	 * Method used to prepare URL request to server for retrieving Ad
	 * 
	 * @param cotext
	 *            Host window context
	 * @return Request URL
	 */
	public String prepareRequestUrl(Context cotext) {
		// Empty at first and null after clearRequestCache; either case triggers a rebuild from
		// current device values, sid and regulated mode.
		if (preCachedRequestUrl == null || preCachedRequestUrl.trim().length() <= 0) {
			// Cache base URL request
			preCachedRequestUrl = cacheRequestUrl();
		}

		// Parse URL from cached String and build new one with each new request
		Uri.Builder updatedRequestUrl = Uri.parse(preCachedRequestUrl).buildUpon();
		// Dynamic values go in before the extras; Uri.Builder appends rather than replaces, so an
		// extra sharing a name with a non-reserved dynamic parameter is sent twice.
		prepareDynamicRequestValues(updatedRequestUrl, cotext);

		if (extraURLParams != null) {
			// HashMap iteration order is unspecified, so the order of extras in the query can
			// vary.
			for (String key : extraURLParams.keySet()) {
				updatedRequestUrl.appendQueryParameter(key, extraURLParams.get(key));
			}
		}

		// Prepare final URL
		String requestUrl = updatedRequestUrl.build().toString();

		return requestUrl;
	}

	/**
	 * Builds the base request URL from the static device values, the sid and the SDK version
	 */
	private String cacheRequestUrl() {

		// Builds the default address, then lets adServerUrl swap it when the system property is
		// set; the result is parsed back into a builder so parameters attach to whichever address
		// was chosen.
		Uri.Builder creator = new Uri.Builder();
		creator.scheme(URL_SCHEME).authority(URL_AUTHORITY).path(URL_PATH);
		creator = Uri.parse(HttpManager.adServerUrl(creator.build().toString())).buildUpon();

		addNonEmptyUrlParameter(creator, isRegulatedModeEnabled ? URL_PARAMETER_OPEN_UDID_REGULATED_MODE : URL_PARAMETER_OPEN_UDID, deviceInfo.getDeviceOpenUUID());
		addNonEmptyUrlParameter(creator, URL_PARAMETER_SID, sid);
		// Fixed SDK version string sent with every request.
		addNonEmptyUrlParameter(creator, URL_PARAMETER_VER, "4.5.0");
		addNonEmptyUrlParameter(creator, URL_PARAMETER_SCREEN_WIDTH, deviceInfo.getDeviceWidth());
		addNonEmptyUrlParameter(creator, URL_PARAMETER_SCREEN_HEIGHT, deviceInfo.getDeviceHeight());
		addNonEmptyUrlParameter(creator, URL_PARAMETER_DEVICE_MANUFACTURER, deviceInfo.getDeviceManufacturer());
		addNonEmptyUrlParameter(creator, URL_PARAMETER_DEVICE_OS_PLATFORM, deviceInfo.getDeviceOSPlatfrom());
		addNonEmptyUrlParameter(creator, URL_PARAMETER_OPAERATOR, deviceInfo.getDeviceOperator());
		addNonEmptyUrlParameter(creator, URL_PARAMETER_COUNTRY_CODE, deviceInfo.getDeviceCountryCode());
		addNonEmptyUrlParameter(creator, URL_PARAMETER_DEVICE_MODEL, deviceInfo.getDeviceModel());
		addNonEmptyUrlParameter(creator, URL_PARAMETER_DEVICE_VERSION, deviceInfo.getDeviceVersion());
		addNonEmptyUrlParameter(creator, URL_PARAMETER_DEVICE_LOCALE, deviceInfo.getDeviceLocale());
		addNonEmptyUrlParameter(creator, URL_PARAMETER_CONNECTION_TYPE, deviceInfo.getDeviceConnectionType());

		// Google Play availability picks exactly one branch: either the platform ID or the
		// advertising ID with dnt is sent, never both.
		if (!deviceInfo.isGooglePlayAvailable()) {
			// add device ID when no google play is available
			if (!StringUtils.isBlank(deviceInfo.getDevicePlatformID())) {
				// In regulated mode the ID goes through EncryptionUtil.convertToSha1 and is sent
				// under androidId.sha1; otherwise it is sent as is under androidId.
				String idToSendToServer = isRegulatedModeEnabled ? EncryptionUtil.convertToSha1(deviceInfo.getDevicePlatformID()) : deviceInfo.getDevicePlatformID();
				String urlParamName = isRegulatedModeEnabled ? URL_PARAMETER_PLATFROM_DEVICE_ID_REGULATED_MODE : URL_PARAMETER_PLATFROM_DEVICE_ID;
				addNonEmptyUrlParameter(creator, urlParamName, idToSendToServer);
			}
		} else {
			addNonEmptyUrlParameter(creator, URL_PARAMETER_ADVERTISING_ID, deviceInfo.getAdvertisingId());
			// dnt is always present in this branch, as the literal "true" or "false", since
			// neither is blank.
			addNonEmptyUrlParameter(creator, URL_PARAMETER_DNT, deviceInfo.isLimitAdTrackingEnabled() ? "true" : "false");
		}

		return creator.build().toString();
	}

	/**
	 * Method used to clear preCachedRequestUrl, it must be called if any of the reserved URL parameters is changed
	 */
	public void clearRequestCache(String newSid) {
		// Setting null rather than rebuilding here defers the work to the next prepareRequestUrl,
		// which then also picks up the current regulated mode; a blank newSid simply drops sid
		// from the URL.
		preCachedRequestUrl = null;
		sid = newSid;
	}

	/**
	 * Appends GET parameter to the provided builder
	 * 
	 * @param builder
	 *            Uri.Builder instance
	 * @param paramName
	 *            Name of the parameter
	 * @param paramValue
	 *            GET parameter value
	 */
	private void addNonEmptyUrlParameter(Uri.Builder builder, String paramName, String paramValue) {
		// Blank values per StringUtils.isBlank are dropped, so missing device data leaves the
		// parameter out instead of sending it empty.
		if (StringUtils.isBlank(paramValue)) {
			return;
		}

		builder.appendQueryParameter(paramName, paramValue);
	}

	/**
	 * Method for preparing parts of the Ad URL
	 * 
	 * @param urlBuilder
	 *            Uri.Builder for handling the URL
	 * @param context
	 *            Host window context
	 */
	private void prepareDynamicRequestValues(Uri.Builder urlBuilder, Context context) {

		// Regulated mode skips both the neighbour wifi and cell data and the coordinates.
		if (!isRegulatedModeEnabled && urlBuilder != null) {
			// Add GEO information
			geoManager.appendGEOInformationIntoURL(urlBuilder);

			if (currentUserLocation != null) {
				urlBuilder.appendQueryParameter(URL_PARAMETER_COORDINATES, getUserLocationAsString(currentUserLocation));
			}
		}

		// Add disabled device capabilities parameter
		String isOffline = CapabilityManager.getDisabledDeviceCapabilities(context);
		// An empty result means nothing is added; any other string is sent as ddc.
		if (!isOffline.equalsIgnoreCase("")) {
			urlBuilder.appendQueryParameter(URL_PARAMETER_DISABLED_DEVICE_CAPABILITIES, isOffline);
		}

		// Add Host window width
		urlBuilder.appendQueryParameter(URL_PARAMETER_ADSPACE_WIDTH, "" + adSpaceWidthInDIP);
		// String concatenation sends the scaling factor in its default string form.
		urlBuilder.appendQueryParameter(URL_PARAMETER_ADSPACE_WIDTH_SCALE_FACTOR, "" + deviceInfo.getDeviceScalingFactorForDIP());

		// Prepare performance measurements parameters
		preparePerformanceRequestValues(urlBuilder);
	}

	/**
	 * Takes at most one finished measurement per URL, and getFinishedRequest removes it from the
	 * manager, so each is reported once; with none finished nothing is added.
	 */
	private void preparePerformanceRequestValues(Uri.Builder urlBuilder) {

		PerfReq perfReq = performanceMeasurer.getFinishedRequest();

		if (perfReq == null) {
			return;
		}

		// An RTT of 0 or less is left out, but the status below is still sent.
		if (perfReq.getRTT() > 0) {
			urlBuilder.appendQueryParameter(URL_PARAMETER_PERFORMANCE_MEASUREMENT, String.valueOf(perfReq.getRTT()));
		}

		if (!StringUtils.isBlank(perfReq.getRequestId())) {
			urlBuilder.appendQueryParameter(URL_PARAMETER_PERFORMANCE_REQUEST_ID, perfReq.getRequestId());
		}

		// Always sent when a request was returned; getFinishedRequest only returns ones whose
		// status is not UNKNOWN.
		urlBuilder.appendQueryParameter(URL_PARAMETER_PERFORMANCE_STATUS, perfReq.getStatus().toString());
	}

	/**
	 * Method used to prepare String for coordinates URL parameter Format: latitude,longitude,accuracy
	 * 
	 */
	private String getUserLocationAsString(Location loc) {
		// Locale.ENGLISH keeps the dot as decimal separator so commas only separate fields; %f
		// prints six decimals, so 52.5, 13.4 with accuracy 20 gives
		// "52.500000,13.400000,20.000000".
		return String.format(Locale.ENGLISH, "%f,%f,%f", loc.getLatitude(), loc.getLongitude(), loc.getAccuracy());
	}

	/**
	 * Update value for user location
	 * 
	 * @param newUserLocation
	 *            Instance of Location containing user coordinate values
	 */
	public void setCurrentUserLocation(Location newUserLocation) {
		// Read on every request, so no cache clear is needed; null stops coordinates being sent.
		currentUserLocation = newUserLocation;
	}

	/**
	 * Method for setting the host window width
	 * 
	 * @param width
	 *            Ad space width in DIP
	 */
	public void setAdSpaceWidthInDIP(int width) {
		// Any int is accepted and sent unchanged on the next request.
		adSpaceWidthInDIP = width;
	}

	/**
	 * Method for passing the state of regulated mode to the helper class and the device info
	 * 
	 * @param mode
	 *            Boolean value 'true' for enabled regulated mode
	 */
	public void setRegulatedMode(boolean mode) {
		// The cached base URL is not rebuilt here; clearRequestCache must follow for the open UDID
		// and platform ID parameters to switch names.
		isRegulatedModeEnabled = mode;

		if (deviceInfo != null) {
			// Passed on so DeviceInfo can apply the same mode to the values it supplies.
			deviceInfo.setRegulatedMode(isRegulatedModeEnabled);
		}
	}
}
