package com.bellemex.internal.managers;

import android.os.AsyncTask;

import com.bellemex.internal.device.DeviceInfo;
import com.bellemex.internal.interfaces.ProvisionCompletionListener;
import com.bellemex.internal.util.IOUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * This class provides services that fetch the session related data up-on
 * successful provisioning.
 *
 */
public class ProvisionManager {

	private static ProvisionManager self = null;

	private static final int MAX_PROVISION_COUNT = 10;

	/*
	 * These constants holds the keys names of each component data which is
	 * returned from the response of provisioning response.
	 */
	private static final String SESSION_CRYPTO_KEY = "sessionCryptoKey";

	private static final String SESSION_KEY_INDEX = "sessionKeyIndex";

	private static final String SDK_ENABLED = "isSDKEnabled";

	private static final String URL_PARAMETER_OS_PLATFORM = "platform";

	private static final String URL_PARAMETER_APP_ID = "appId";

	private static final String URL_PARAMETER_SDK_VERSION = "sdkVer";

	private static final String URL_PARAMETER_APP_VERSION = "appVersion";
	
	private static final String BASE_URL = "https://engine.adplatform.example/map/provisioning";

	private HttpManager httpManager;

	private HashMap<String, Object> provisionDataContainer;

	private DeviceInfo deviceInfo;

	private ProvisionState provisionState = ProvisionState.UNPROVISIONED;

	private List<ProvisionCompletionListener> completeListenerList;

	private int provisionTryCount = 0;
	
	/**
	 * Possible provisioning states
	 */
	public enum ProvisionState{
		UNPROVISIONED, IN_PROGRESS, DONE, FAILED;
	}

	/**
	 * Hiding the default constructor.
	 */
	private ProvisionManager(DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
		httpManager = new HttpManager();
		completeListenerList = new ArrayList<ProvisionCompletionListener>();
		provisionState = ProvisionState.UNPROVISIONED;
		this.provisionTryCount = 0;
	}

	/**
	 * The first call fixes the DeviceInfo; later calls return the same instance and ignore their
	 * argument.
	 */
	public static ProvisionManager sharedInstance(DeviceInfo deviceInfo) {
		if (self == null) {
			self = new ProvisionManager(deviceInfo);
		}
		return self;
	}

	public String getSessionCryptoKey() {
		return (String) readKey(SESSION_CRYPTO_KEY);
	}
	
	/**
	 * The stored value is a string, so only text that Boolean.valueOf reads as true (case ignored)
	 * enables the SDK; a missing key gives false.
	 */
	public boolean isSdkEnabled() {
		Object isEnabled = readKey(SDK_ENABLED);
		return isEnabled != null && Boolean.valueOf(isEnabled.toString());
	}

	public String getSessionKeyIndex() {
		return (String) readKey(SESSION_KEY_INDEX);
	}

	public boolean isProvisioned() {
		return provisionState == ProvisionState.DONE;
	}

	/**
	 * Returns null until a response has been parsed, since the map is created lazily by storeKey.
	 */
	public Object readKey(String key) {
		if (provisionDataContainer != null) {
			return provisionDataContainer.get(key);
		}
		return null;
	}

	/**
	 * Adds a ProvisionCompletionListener in order to get informed when
	 * provisioning is done.
	 * 
	 * @param provisionCompletionListener
	 *            - listener that will receive callback.
	 */
	public synchronized void addProvisionCompleteListener(
			ProvisionCompletionListener provisionCompletionListener) {
		if (completeListenerList != null) {
			completeListenerList.add(provisionCompletionListener);
		}
	}

	/**
	 * Removes a previously added ProvisionCompletionListener.
	 * 
	 * @param provisionCompletionListener
	 *            - listener that will be removed.
	 */
	public synchronized void removeProvisionCompleteListener(
			ProvisionCompletionListener provisionCompletionListener) {
		if (completeListenerList != null && !completeListenerList.isEmpty()) {
			completeListenerList.remove(provisionCompletionListener);
		}
	}

	/**
	 * Only starts a request from UNPROVISIONED or FAILED, so calls made while IN_PROGRESS or after
	 * DONE do nothing; each started request counts as one try.
	 */
	public void provision() {
		if (provisionState == ProvisionState.UNPROVISIONED
				|| provisionState == ProvisionState.FAILED) {
			provisionState = ProvisionState.IN_PROGRESS;
			ProvisionSDKTask provisionTask = new ProvisionSDKTask();
			String url = createProvisionUrl();
			provisionTask.execute(url);
			provisionTryCount++;
		}
	}
	
	/**
	 * Returns true once 10 or more requests have been started and resets the count to 0 as a side
	 * effect, so a second call right after a true result returns false.
	 */
	public boolean isMaxProvisionerTryReached() {
		if (provisionTryCount >= MAX_PROVISION_COUNT) {
			provisionTryCount = 0;
			return true;
		} else {
			return false;
		}
	}

	public ProvisionState getProvisionState() {
		return provisionState;
	}

	private String createProvisionUrl() {
		StringBuilder urlBuilder = new StringBuilder(HttpManager.adServerUrl(BASE_URL));
		urlBuilder.append("?").append(URL_PARAMETER_APP_ID).append("=")
				.append(deviceInfo.getDeviceAppId());
		urlBuilder.append("&").append(URL_PARAMETER_APP_VERSION).append("=")
				.append(deviceInfo.getDeviceAppVersion());
		urlBuilder.append("&").append(URL_PARAMETER_OS_PLATFORM).append("=")
				.append(deviceInfo.getDeviceOSPlatfrom());
		// The SDK version sent is fixed in this string, not read from the device.
		urlBuilder.append("&").append(URL_PARAMETER_SDK_VERSION).append("=")
				.append("4.5.0");
		return urlBuilder.toString();
	}

	/**
	 * This method will parse the given json object which is then used to store
	 * each component (Session key ,key index ) for later use in other
	 * components of the sdk.
	 * 
	 * @param jsonString
	 */
	private void parseJson(String jsonString) {
		try {
			JSONObject rootObject = new JSONObject(jsonString);
			// optString returns an empty string rather than null for a missing key, so the null
			// checks below always pass and an absent field is stored as "".
			String sdkEnabled = rootObject.optString("sdkEnabled");
			if (sdkEnabled != null) {
				storeKey(SDK_ENABLED, sdkEnabled);
			}
			JSONObject sessionObject = rootObject.optJSONObject("sessionInfo");
			if (sessionObject != null) {
				String sessionKey = sessionObject.optString("key");
				if (sessionKey != null) {
					storeKey(SESSION_CRYPTO_KEY, sessionKey);
				}
				String keyIndex = sessionObject.optString("keyIndex");
				if (keyIndex != null) {
					storeKey(SESSION_KEY_INDEX, keyIndex);
				}
			}
			// Reaching here means the body was valid JSON, even if the expected fields were
			// absent; any parse error falls to FAILED so provision() may run again.
			provisionState = ProvisionState.DONE;
		} catch (Exception e) {
			provisionState = ProvisionState.FAILED;
		}
	}

	/**
	 * This method will store the key and it's value to the HashMap Sessions Key-Values Container.<br>
	 * If this is the first time this method is called the Sessions Key-Values is initialized here.  
	 * @param key - The key corresponding to the returned value from Provisioning.
	 * @param value - The value associated with the key.
	 */
	private void storeKey(String key, Object value) {
		if (provisionDataContainer == null) {
			provisionDataContainer = new HashMap<String, Object>();
		}
		provisionDataContainer.put(key, value);
	}

	/**
	 * This method will notify all the registered listeners about the
	 * provisioning completion. The listeners will be informed via the
	 * onProvisionComplete callback method.
	 * 
	 */
	private void provisionCompleted() {
		// Listeners are copied first so a listener may add or remove itself inside
		// onProvisionComplete without disturbing this loop; removing from the copy leaves the
		// registered list unchanged.
		List<ProvisionCompletionListener> tempCompleteListenerList = new ArrayList<ProvisionCompletionListener>();
		tempCompleteListenerList.addAll(completeListenerList);
		for (Iterator<ProvisionCompletionListener> iterator = tempCompleteListenerList
				.iterator(); iterator.hasNext();) {
			ProvisionCompletionListener provisionCompletionListener = iterator
					.next();
			provisionCompletionListener.onProvisionComplete();
			iterator.remove();
		}
	}

	/**
	 * This class is created in order to perform the provisioning in a background
	 * thread (not in the main thread).
	 * 
	 */
	class ProvisionSDKTask extends AsyncTask<String, Void, Void> {

		private ProvisionSDKTask() {
		}

		@Override
		protected Void doInBackground(String... arg0) {
			try {
				byte[] requestResponse = httpManager
						.getResponseFromHttpRequest(arg0[0], null);
				// A null body leaves the state IN_PROGRESS, which blocks further provision()
				// calls.
				if (requestResponse != null) {
					parseJson(IOUtils
							.convertByteArraytoString(requestResponse));
				}
			} catch (Exception e) {
				provisionState = ProvisionState.FAILED;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the main thread; listeners are told only about success, never about failure.
			if (provisionState == ProvisionState.DONE) {
				provisionCompleted();
			}
		}
	}
}
