/*
 * Builds one Bellemex AdSpace per loadBanner call and makes this object its listener, so the ad
 * space's callbacks arrive back here. Before anything is built, the context and the server extras
 * are checked, and each rejection, like a throwing constructor, is reported at once as a
 * configuration error. The stored MoPub listener is the only state the callbacks share.
 * onInvalidate passes the same AdSpace field to SessionEventBuilder.removeFromParent.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;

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
 * MoPub custom event that loads a Bellemex banner into an AdSpace and relays its load, no-fill,
 * error, expand and collapse events to the MoPub banner listener; all other Bellemex callbacks
 * are ignored.
 */
class BellemexBanner extends CustomEventBanner implements AdEventListener, AdMediaEventListener, AdAnimationEventListener, AdErrorEventListener {

	/**
	 * Server-extras key for the Bellemex space id; extrasAreValid checks only that the key is
	 * present, not its value.
	 */
	public static final String BELLEMEX_SID_KEY = "id";
	/**
	 * Kept from loadBanner because Bellemex callbacks arrive after loadBanner has returned; every
	 * failure path inside loadBanner reports through it too.
	 */
	private CustomEventBannerListener mBannerListener;
	private  String TAG = "BelleMexBannerTag";
	/**
	 * Set only when the AdSpace constructor succeeds; it stays null after a rejected context,
	 * rejected extras or a throwing constructor.
	 */
	private AdSpace adSpace;

	@Override
	protected void loadBanner(Context context, final CustomEventBannerListener bannerListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {

		mBannerListener = bannerListener;
		// Any context that is not an Activity, such as an application context, fails straight away
		// and no AdSpace is built.
		if(context instanceof Activity){

			if (extrasAreValid(serverExtras)) {
				// Reads the same "id" key that extrasAreValid checks through BELLEMEX_SID_KEY;
				// the value may still be null if the server mapped the key to null.
				String SID = serverExtras.get("id");
				try {
					// Any exception here is reported as a configuration error, and the return
					// keeps runAd and listener registration from running on a null field.
					adSpace = new AdSpace(context,SID,false,false);
				} catch (Exception e) {
					mBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
					return;
				}
				adSpace.runAd();
				registerEventListerners();

			} else {
				mBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
			}
		}else{
			mBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
		}
	}

	@Override
	protected void onInvalidate() {
		unregisterEventListerners();
		SessionEventBuilder.removeFromParent(adSpace);
	}

	/**
	 * Presence of the key is the whole test, so a key mapped to null still passes.
	 */
	private boolean extrasAreValid(Map<String, String> serverExtras) {
		return serverExtras.containsKey(BELLEMEX_SID_KEY);
	}
	private void registerEventListerners() {
		adSpace.setAdEventListener(this);
		adSpace.setAdErrorEventListener(this);
		adSpace.setAdAnimationEventListener(this);
		adSpace.setAdMediaEventListener(this);
	}

	private void unregisterEventListerners(){};

	@Override
	public void onPrefetchAd(AdSpace adSpace, PrefetchStatus prefetchStatus) {}

	@Override
	public void onNoAdRecieved(AdSpace adSpace) {
		// No fill is reported with its own code, separate from the UNSPECIFIED code that
		// onFailedWithError uses.
		mBannerListener.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
	}

	@Override
	public void onAdLoading(AdSpace adSpace) {

	}
	@Override
	public void onAdLoaded(AdSpace adSpace, AdInfo.AdType adType) {
		// The AdSpace itself is handed to MoPub as the view to display, so it must be the same
		// instance built in loadBanner.
		mBannerListener.onBannerLoaded(adSpace);
	}

	@Override
	public void onAdPresenting(AdSpace adSpace, boolean isOverlay, AdInfo.AdType adType) {

	}
	@Override
	public void onAdPresented(AdSpace adSpace, boolean isOverlay, AdInfo.AdType adType) {

	}
	@Override
	public void onAdDismissing(AdSpace adSpace, boolean isOverlay, AdInfo.AdType adType) {

	}
	@Override
	public void onAdDismissed(AdSpace adSpace, boolean isOverlay, AdInfo.AdType adType) {

	}

	@Override
	public void onAdClosing(AdSpace adSpace, AdInfo.AdType adType) {}

	@Override
	public void onAdClosed(AdSpace adSpace, AdInfo.AdType adType) {

	}

	@Override
	public void onAdExpanded(AdSpace adSpace, AnimationDirection animationDirection, int startX, int startY) {
		// Expand and collapse are forwarded without their direction or start coordinates.
		mBannerListener.onBannerExpanded();
	}
	@Override
	public void onAdCollapsed(AdSpace adSpace, AnimationDirection animationDirection, int startX, int startY) {
		mBannerListener.onBannerCollapsed();
	}
	@Override
	public void onMediaStarting(AdSpace adSpace, MediaType mediaType) {
	}
	@Override
	public void onMediaCompleted(AdSpace adSpace, MediaType mediaType) {

	}
	@Override
	public void onMediaStopped(AdSpace adSpace, MediaType mediaType) {

	}
	@Override
	public void onAnimatingIn(AdSpace adSpace, int l, int t, int r, int b) {
	}
	@Override
	public void onAdResized(AdSpace adSpace, int width, int height) {

	}
	@Override
	public void onAnimatingOut(AdSpace adSpace, int l, int t, int r, int b) {
	}
	@Override
	public void onAnimatedIn(AdSpace adSpace, int l, int t, int r, int b) {

	}
	@Override
	public void onAnimatedOut(AdSpace adSpace, int l, int t, int r, int b) {

	}
	@Override
	public void onFailedWithError(Object source, ExceptionTypes exceptionType, String exceptionMessage,Exception exceptionObject) {
		// Every Bellemex error, whatever its type or message, maps to UNSPECIFIED.
		mBannerListener.onBannerFailed(MoPubErrorCode.UNSPECIFIED);	
	}
}
