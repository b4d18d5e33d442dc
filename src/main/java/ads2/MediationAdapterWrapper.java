/*
 * Exposes a legacy MediationAdapter, together with its network extras, through the
 * BaseMediationAdapter interface. Each banner or interstitial call first checks the adapter's
 * runtime type. It then wraps the caller's AdListener in an AdListenerAdapter and unwraps the
 * Activity from the IObjectWrapper. Next it parses the JSON server parameters and converts the
 * parcels to legacy AdSize and AdRequest objects before calling the legacy method. Any Throwable
 * along the way is rethrown as a plain RemoteException. The simple request variants delegate with
 * a null second string, video calls always throw, and the remaining callbacks do nothing.
 */
package ads2;

import android.app.Activity;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.google.ads.mediation.MediationAdapter;
import com.google.ads.mediation.MediationBannerAdapter;
import com.google.ads.mediation.MediationInterstitialAdapter;
import com.google.ads.mediation.MediationServerParameters;
import com.google.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.common.internal.safeparcel.ParcelConverter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

@Keep
public final class MediationAdapterWrapper<NETWORK_EXTRAS extends NetworkExtras, SERVER_PARAMETERS extends MediationServerParameters> 
extends MediationAdapterInterface.BaseMediationAdapter {
	/**
	 * Set once at construction; its runtime type decides whether the banner methods or the
	 * interstitial methods can succeed.
	 */
	private final MediationAdapter<NETWORK_EXTRAS, SERVER_PARAMETERS> adapter;
	/**
	 * Passed unchanged as the network extras of every banner and interstitial request.
	 */
	private final NETWORK_EXTRAS extras;

	public MediationAdapterWrapper(MediationAdapter<NETWORK_EXTRAS, SERVER_PARAMETERS> adapter, NETWORK_EXTRAS extras) {
		this.adapter = adapter;
		this.extras = extras;
	}
	
	/**
	 * Does nothing; the test device id is not passed on to the legacy adapter.
	 */
	@Override
	public final void setTestDeviceId(AdRequestParcel adRequestParcel, String testDeviceId) {
		
	}

	/**
	 * Reports true unconditionally, since no setup step is tracked here.
	 */
	@Override
	public final boolean isInitialized() {
		return true;
	}

	/**
	 * Delegates to requestInterstitialAd2, passing null for the second string parameter.
	 */
	@Override
	public final void requestInterstitialAdSimple(IObjectWrapper paramIObjectWrapper, AdRequestParcel paramAdRequestParcel, String paramString, AdListener paramAdListener) throws RemoteException {
		requestInterstitialAd2(paramIObjectWrapper, paramAdRequestParcel, paramString, null, paramAdListener);
	}

	/**
	 * Returns without any action: no request is made and the listener is never called.
	 */
	@Override
	public final void requestNativeAd(IObjectWrapper paramIObjectWrapper, AdRequestParcel paramAdRequestParcel, String paramString, NativeAdOptions paramNativeAdOptions, String paramString2) {
		
	}

	/**
	 * Delegates to requestBannerAd2, passing null for the second string parameter.
	 */
	@Override
	public final void requestBannerAdSimple(IObjectWrapper paramIObjectWrapper, AdSizeParcel paramAdSizeParcel, AdRequestParcel paramAdRequestParcel, String paramString, AdListener paramAdListener) throws RemoteException {
		requestBannerAd2(paramIObjectWrapper, paramAdSizeParcel, paramAdRequestParcel, paramString, null, paramAdListener);
	}

	/**
	 * Throws unconditionally, so a caller sees every attempt to show a video as a failure.
	 */
	@Override
	public final void showVideo() throws RemoteException {
		throw new RemoteException();
	}

	/**
	 * Throws unconditionally, like showVideo.
	 */
	@Override
	public final void getVideoController() throws RemoteException {
		throw new RemoteException();
	}

	@Override
	public final void onPause() {
		
	}

	/**
	 * Any Throwable from the legacy destroy, including runtime exceptions, is turned into
	 * RemoteException, so only that checked type reaches callers.
	 */
	@Override
	public final void destroy() throws RemoteException {
		try {
			this.adapter.destroy();
		} catch (Throwable t) {
			throw new RemoteException();
		}
	}

	/**
	 * Throws RemoteException without touching the adapter unless it is a MediationBannerAdapter;
	 * otherwise it returns its banner view wrapped in an ObjectWrapper.
	 */
	@Override
	public final IObjectWrapper getBannerView2() throws RemoteException {
		if (!(this.adapter instanceof MediationBannerAdapter)) {
			StringBuilder builder = new StringBuilder("MediationAdapter is not a MediationBannerAdapter: ");
			builder.append(this.adapter.getClass().getCanonicalName());
			throw new RemoteException();
		}
		try {
			MediationBannerAdapter adapter = (MediationBannerAdapter)this.adapter;
			return new ObjectWrapper<View>(adapter.getBannerView());
		} catch (Throwable t) {
			throw new RemoteException();
		}
	}

	/**
	 * The steps run in a fixed order: type check, listener wrapping, Activity unwrap, parameter
	 * parsing, size and request conversion, then the legacy call. A failure at any step, such as a
	 * wrapped object that is not an Activity causing a ClassCastException, is caught and rethrown
	 * as RemoteException before the adapter is called.
	 */
	@Override
	public final void requestBannerAd2(IObjectWrapper paramIObjectWrapper, AdSizeParcel paramAdSizeParcel, AdRequestParcel paramAdRequestParcel, String paramString1, String paramString2, AdListener paramAdListener) throws RemoteException {
		if (!(this.adapter instanceof MediationBannerAdapter)) {
			StringBuilder builder = new StringBuilder("MediationAdapter is not a MediationBannerAdapter: ");
			builder.append(this.adapter.getClass().getCanonicalName());
			throw new RemoteException();
		}
		if (Log.isLoggable("Ads", 3));
		try {
			MediationBannerAdapter mediationBannerAdapter = (MediationBannerAdapter)this.adapter;
			AdListenerAdapter adapterListener = new AdListenerAdapter<NETWORK_EXTRAS, SERVER_PARAMETERS>(paramAdListener);
			Activity activity = (Activity) ObjectWrapper.unwrap(paramIObjectWrapper);
			// The first string is the JSON text of the server parameters; null yields empty
			// parameters.
			SERVER_PARAMETERS paramSERVER_PARAMETERS = loadServerParameters(paramString1);
			com.google.ads.AdSize size = ParcelConverter.convertAdSize(paramAdSizeParcel);
			com.google.ads.AdRequest request = ParcelConverter.convertAdRequest(paramAdRequestParcel);
			NETWORK_EXTRAS paramNETWORK_EXTRAS = this.extras;
			mediationBannerAdapter.requestBannerAd(adapterListener, activity, paramSERVER_PARAMETERS, size, request, paramNETWORK_EXTRAS);
		} catch (Throwable t) {
			throw new RemoteException();
		}
	}
	
	/**
	 * Follows the same steps as requestBannerAd2 but has no ad size to convert, and it requires a
	 * MediationInterstitialAdapter.
	 */
	@Override
	public final void requestInterstitialAd2(IObjectWrapper paramIObjectWrapper, AdRequestParcel paramAdRequestParcel, String paramString1, String paramString2, AdListener paramAdListener) throws RemoteException {
		if (!(this.adapter instanceof MediationInterstitialAdapter)) {
			StringBuilder builder = new StringBuilder("MediationAdapter is not a MediationInterstitialAdapter: ");
			builder.append(this.adapter.getClass().getCanonicalName());
			throw new RemoteException();
		}
		if (Log.isLoggable("Ads", 3));
		try {
			MediationInterstitialAdapter mediationInterstitialAdapter = (MediationInterstitialAdapter)this.adapter;
			AdListenerAdapter adapterListener = new AdListenerAdapter<NETWORK_EXTRAS, SERVER_PARAMETERS>(paramAdListener);
			Activity activity = (Activity) ObjectWrapper.unwrap(paramIObjectWrapper);
			SERVER_PARAMETERS paramSERVER_PARAMETERS = loadServerParameters(paramString1);
			com.google.ads.AdRequest request = ParcelConverter.convertAdRequest(paramAdRequestParcel);
			NETWORK_EXTRAS paramNETWORK_EXTRAS = this.extras;
			mediationInterstitialAdapter.requestInterstitialAd(adapterListener, activity, paramSERVER_PARAMETERS, request, paramNETWORK_EXTRAS);
		} catch (Throwable t) {
			throw new RemoteException();
		}
	}

	/**
	 * Shows a previously requested interstitial; throws RemoteException if the adapter is not an
	 * interstitial adapter or if showing fails.
	 */
	@Override
	public final void showInterstitial2() throws RemoteException {
		if (!(this.adapter instanceof MediationInterstitialAdapter)) {
			StringBuilder builder = new StringBuilder("MediationAdapter is not a MediationInterstitialAdapter: ");
			builder.append(this.adapter.getClass().getCanonicalName());
			throw new RemoteException();
		}
		if (Log.isLoggable("Ads", 3));
		try {
			MediationInterstitialAdapter mediationInterstitialAdapter = (MediationInterstitialAdapter)this.adapter;
			mediationInterstitialAdapter.showInterstitial();
		} catch (Throwable t) {
			throw new RemoteException();
		}
		
	}
	
	/**
	 * Builds the typed server parameters from a JSON object string. For example, {"id":"a1","n":3}
	 * becomes the map id→"a1", n→"3", because getString converts non-string values to text.
	 * Returns null when the adapter declares no parameter type. Malformed JSON or a failed
	 * instantiation becomes RemoteException.
	 */
	private final SERVER_PARAMETERS loadServerParameters(String paramString) throws RemoteException {
		try {
			Map<String, String> paramMap;
			if (paramString != null) {
				JSONObject jsonObject = new JSONObject(paramString);
				// The map is presized to the number of JSON keys.
				paramMap = new HashMap<String, String>(jsonObject.length());
				Iterator<String> keysIterator = jsonObject.keys();
				while (keysIterator.hasNext()) {
					String key = (String)keysIterator.next();
					String value = jsonObject.getString(key);
					paramMap.put(key, value);
				}
			} else {
				// A null string is treated as no parameters rather than as an error.
				paramMap = new HashMap<String, String>(0);
			}
			SERVER_PARAMETERS serverParameters = null;
			Class<SERVER_PARAMETERS> parameterklass = this.adapter.getServerParametersType();
			if (parameterklass != null) {
				// Reflection requires the parameter class to have an accessible no-argument
				// constructor; the new instance is then filled by its own load method.
				serverParameters = parameterklass.newInstance();
				serverParameters.load(paramMap);
			}
			return serverParameters;
		} catch (Throwable t) {
			throw new RemoteException();
		}
	}
}
