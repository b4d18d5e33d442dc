/*
 * Works in two phases: loadInterstitial checks the context and extras, builds the AdSpace,
 * registers this object as its listener for every Bellemex event type and asks it to prefetch, and
 * the Bellemex onAdLoaded callback then tells MoPub the ad is ready. showInterstitial later calls
 * runAd on that same AdSpace, so it depends on a successful load having set the field. The MoPub
 * listener and the AdSpace are the only shared state, and onInvalidate passes the AdSpace to
 * SessionEventBuilder.removeFromParent.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bellemex.AdInfo;
import com.bellemex.AdSpace;
import com.bellemex.adspace.models.AnimationDirection;
import com.bellemex.adspace.models.MediaType;
import com.bellemex.adspace.models.PrefetchStatus;
import com.bellemex.exception.ExceptionTypes;
import com.bellemex.interfaces.AdAnimationEventListener;
import com.bellemex.interfaces.AdErrorEventListener;
import com.bellemex.interfaces.AdEventListener;
import com.bellemex.interfaces.AdMediaEventListener;

import java.util.Map;

import unnamed.SessionEventBuilder;

/**
 * MoPub interstitial that prefetches a full-screen Bellemex AdSpace on load and runs it only when
 * MoPub asks to show it; it forwards only load, no-fill and error events.
 */
class BellemexInterstitial extends CustomEventInterstitial implements AdEventListener, AdMediaEventListener, AdAnimationEventListener, AdErrorEventListener{


	/**
	 * Server-extras key for the Bellemex space id; only its presence is validated.
	 */
	private static final String SPLASH_SID_KEY = "id";
	/**
	 * Stored so the asynchronous Bellemex callbacks can report load, no fill and errors after
	 * loadInterstitial returns.
	 */
	private CustomEventInterstitialListener mInterstitialListener;
	/**
	 * Null until a load builds it; showInterstitial and onInvalidate use whichever instance the
	 * latest successful load stored.
	 */
	private AdSpace adSpace;
	
	private void registerEventListerners() {
		adSpace.setAdEventListener(this);
		adSpace.setAdErrorEventListener(this);
		adSpace.setAdAnimationEventListener(this);
		adSpace.setAdMediaEventListener(this);
	}

	private void unregisterEventListerners(){};
	
	@Override
	protected void loadInterstitial(Context context, CustomEventInterstitialListener interstitialListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {

		mInterstitialListener = interstitialListener;
		// A context that is not an Activity fails with a configuration error before any ad space
		// exists.
		if(context instanceof Activity){

			if (extrasAreValid(serverExtras)) {

				String sid = serverExtras.get(SPLASH_SID_KEY);
				try {
					// A throwing constructor becomes a configuration error, and the return skips
					// the layout, registration and prefetch steps that would otherwise run on a
					// null field.
					adSpace = new AdSpace(context,sid,false,false);
				} catch (Exception e) {
					mInterstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
					return;
				}
				// Both dimensions are MATCH_PARENT, so the ad fills whatever container it is
				// placed in.
				adSpace.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
				// Listeners are attached before prefetchAd so that callbacks raised by the
				// prefetch reach this object.
				registerEventListerners();
				adSpace.prefetchAd();
			} else {
				mInterstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
			}
		}else{
			mInterstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
		}
	}

	@Override
	protected void showInterstitial() {
		
		// Needs the AdSpace from a successful loadInterstitial; this call runs the ad that was
		// only prefetched during loading.
		adSpace.runAd();
	}

	@Override
	protected void onInvalidate() {
		unregisterEventListerners();
		SessionEventBuilder.removeFromParent(adSpace);
	}
	
	private boolean extrasAreValid(Map<String, String> serverExtras) {
	    return serverExtras.containsKey(SPLASH_SID_KEY);
	}
	
	@Override
	public void onAdClosing(AdSpace adSpace, AdInfo.AdType adType) {
		
	}

	@Override
	public void onAdClosed(AdSpace adSpace, AdInfo.AdType adType) {}

	@Override
	public void onAdExpanded(AdSpace adSpace, AnimationDirection animationDirection, int startX, int startY) {}

	@Override
	public void onAdCollapsed(AdSpace adSpace, AnimationDirection animationDirection, int startX, int startY) {}

	@Override
	public void onMediaStarting(AdSpace adSpace, MediaType mediaType) {}

	@Override
	public void onMediaCompleted(AdSpace adSpace, MediaType mediaType) {}

	@Override
	public void onMediaStopped(AdSpace adSpace, MediaType mediaType) {}

	@Override
	public void onAnimatingIn(AdSpace adSpace, int l, int t, int r, int b) {}

	@Override
	public void onAdResized(AdSpace adSpace, int width, int height) {}

	@Override
	public void onAnimatingOut(AdSpace adSpace, int l, int t, int r, int b) {}

	@Override
	public void onAnimatedIn(AdSpace adSpace, int l, int t, int r, int b) {}

	@Override
	public void onAnimatedOut(AdSpace adSpace, int l, int t, int r, int b) {}

	@Override
	public void onAdLoaded(AdSpace adSpace, AdInfo.AdType adType) {
		// Readiness is reported from this callback, not from loadInterstitial, which only starts
		// the prefetch.
		mInterstitialListener.onInterstitialLoaded();
	}

	@Override
	public void onAdLoading(AdSpace adSpace) {}

	@Override
	public void onNoAdRecieved(AdSpace adSpace) {
		// No fill gets its own code, distinct from the UNSPECIFIED code that errors use.
		mInterstitialListener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
	}

	@Override
	public void onFailedWithError(Object source, ExceptionTypes exceptionType,String exceptionMessage, Exception exceptionObject) {
		// Every Bellemex error maps to UNSPECIFIED.
		mInterstitialListener.onInterstitialFailed(MoPubErrorCode.UNSPECIFIED);
	}

	@Override
	public void onPrefetchAd(AdSpace adSpace, PrefetchStatus prefetchStatus) {}

	@Override
	public void onAdPresenting(AdSpace adSpace, boolean isOverlay, AdInfo.AdType adType) {}

	@Override
	public void onAdPresented(AdSpace adSpace, boolean isOverlay, AdInfo.AdType adType) {}

	@Override
	public void onAdDismissing(AdSpace adSpace, boolean isOverlay, AdInfo.AdType adType) {}

	@Override
	public void onAdDismissed(AdSpace adSpace, boolean isOverlay, AdInfo.AdType adType) {}

}
