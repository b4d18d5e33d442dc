/*
 * Shows a Bellemex ad as a MoPub interstitial inside an Android PopupWindow. loadInterstitial
 * first builds a black RelativeLayout at the screen size given in localExtras, with a close button
 * in its top-right corner, wraps it in a popup, then creates the AdSpace, runs it and registers
 * this object as its listener. When Bellemex reports the ad loaded, the AdSpace is added to the
 * layout beneath the button and MoPub is told it is ready; showInterstitial then displays the
 * popup. The close button and Bellemex's closing callback both go through dissmissAd, which hides
 * the popup and reports dismissal. The popup, layout, activity and AdSpace fields are shared by
 * these steps, so a load must complete before showing or dismissing.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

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

import ads2.DrawableResource;

import se.brisatra.quizkampen.es.lite.R;

import unnamed.SessionEventBuilder;

/**
 * Interstitial that places a Bellemex AdSpace inside a black full-size PopupWindow with its own
 * close button, and reports loaded once the ad view is added to that popup.
 */
class BellemexTakeover extends CustomEventInterstitial implements AdEventListener, AdMediaEventListener, AdAnimationEventListener, AdErrorEventListener {


	/**
	 * Close-button edge length in density-independent pixels, converted to screen pixels when the
	 * button is built.
	 */
	private static final float CLOSE_BUTTON_SIZE = 50;
	private static final String SPLASH_SID_KEY = "id";
	private CustomEventInterstitialListener mInterstitialListener;
	private String TAG = "BelleMexBannerTag";
	private AdSpace adSpace;
	/**
	 * Set by initiatePopupWindow; showPopup and dissmissAd both use it.
	 */
	private PopupWindow pw;
	/**
	 * Root view of the popup; it holds the close button from creation and the ad view once loaded.
	 */
	private RelativeLayout layout;
	/**
	 * The load context, cast and kept for showInterstitial.
	 */
	private Activity activity;

	/**
	 * Adds the button to layout, so layout must already exist. Its pixel size is 50 dp scaled by
	 * screen density plus 0.5, then truncated, which rounds to the nearest pixel: at density 2.0
	 * that is 100.5, giving 100 px, and at 1.5 it is 75.5, giving 75 px.
	 */
	private void createInterstitialCloseButton(final Context context) {
		ImageButton imageButton = new ImageButton(context);

		StateListDrawable states = new StateListDrawable();

		// The negated attribute matches when the button is not pressed; the second state supplies
		// the drawable while it is held down.
		states.addState(new int[] { -android.R.attr.state_pressed }, DrawableResource.INTERSTITIAL_CLOSE_BUTTON_NORMAL.createDrawable(context));
		states.addState(new int[] { android.R.attr.state_pressed }, DrawableResource.INTERSTITIAL_CLOSE_BUTTON_PRESSED.createDrawable(context));

		imageButton.setImageDrawable(states);
		// A null background removes the default button frame, leaving only the state drawable
		// visible.
		imageButton.setBackgroundDrawable(null);
		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dissmissAd();
			}
		});

		// Convert the dimensions of the image into pixels.
		int closeButtonSizePixels = (int) (TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, CLOSE_BUTTON_SIZE, context
				.getResources().getDisplayMetrics()) + 0.5f);

		// Align the button to the top right of the popup layout.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				closeButtonSizePixels, closeButtonSizePixels);

		// RelativeLayout places children at the top by default, so aligning right puts the button
		// in the top-right corner.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The button is added first; the ad view, inserted later at index 0, goes beneath it.
		layout.addView(imageButton, layoutParams);
	}

	private void initiatePopupWindow(Activity activity,int width,int height){

		// The layout is created before createInterstitialCloseButton because that method adds the
		// button to it.
		layout = new RelativeLayout(activity);
		createInterstitialCloseButton(activity);
		layout.setBackgroundColor(Color.BLACK);

		// The final true makes the popup focusable, so it takes input focus while shown.
		pw = new PopupWindow(layout, width, height, true);
		// Applies the app's animation style from resources when the popup appears and disappears.
		pw.setAnimationStyle(R.style.AnimationPopup);
	}

	private void showPopup(Activity activity) {
		// Gravity.BOTTOM with zero offsets places the popup against the bottom edge of the screen.
		pw.showAtLocation(layout, Gravity.BOTTOM, 0 , 0);
	}

	@Override
	protected void loadInterstitial(Context context, CustomEventInterstitialListener interstitialListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {

		mInterstitialListener = interstitialListener;
		if(context instanceof Activity){

			if (extrasAreValid(serverExtras)) {
				String sid = serverExtras.get(SPLASH_SID_KEY);
				activity = (Activity)context;
				// localExtras must map both keys to Integer values; a missing key fails on
				// unboxing with a NullPointerException, and any other type fails with a
				// ClassCastException.
				int screenWidth = (Integer)localExtras.get("screenWidth");
				int screenHeight = (Integer)localExtras.get("screenHeight");
				// The popup and layout exist before the AdSpace is created, so onAdLoaded has a
				// layout to add the ad to.
				initiatePopupWindow(activity, screenWidth, screenHeight);
				try {
					adSpace = new AdSpace(context,sid,false,false);
				} catch (Exception e) {
					mInterstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
					return;
				}
				// The ad runs at load time, but it is not visible until showInterstitial shows the
				// popup.
				adSpace.runAd();
				registerEventListerners();

			} else {
				mInterstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
			}
		}else{
			mInterstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
		}
	}

	@Override
	protected void showInterstitial() {

		// Depends on a completed load, since pw and activity are only set there.
		showPopup(activity);

	}

	@Override
	protected void onInvalidate() {
		unregisterEventListerners();
		SessionEventBuilder.removeFromParent(adSpace);
	}

	private boolean extrasAreValid(Map<String, String> serverExtras) {
		return serverExtras.containsKey(SPLASH_SID_KEY);
	}
	private void registerEventListerners() {
		adSpace.setAdEventListener(this);
		adSpace.setAdErrorEventListener(this);
		adSpace.setAdAnimationEventListener(this);
		adSpace.setAdMediaEventListener(this);
	}

	private void unregisterEventListerners(){};

	@Override
	public void onAdClosed(AdSpace adSpace, AdInfo.AdType adType) {
	}

	/**
	 * Reached from the close button and from onAdClosing; each call both hides the popup and
	 * reports dismissal to MoPub.
	 */
	private void dissmissAd() {
		pw.dismiss();
		mInterstitialListener.onInterstitialDismissed();
	}

	@Override
	public void onAdClosing(AdSpace adSpace, AdInfo.AdType adType) {
		// Bellemex closing the ad takes the same path as a tap on the close button.
		dissmissAd();
	}

	@Override
	public void onAdExpanded(AdSpace adSpace, AnimationDirection animationDirection, int startX, int startY) {
	}

	@Override
	public void onAdCollapsed(AdSpace adSpace, AnimationDirection animationDirection, int startX, int startY) {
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
	public void onAdLoaded(AdSpace adSpace, AdInfo.AdType adType) {

		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The ad keeps its own size and is centred within the screen-sized layout.
		adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		// The ad view goes into layout only when loaded, inserted at index 0 so the close button
		// stays above it in drawing order.
		layout.addView(adSpace, 0, adParams);

		// Loaded is reported only after the ad view is in the layout, so showing the popup shows
		// the ad.
		mInterstitialListener.onInterstitialLoaded();
	}

	@Override
	public void onAdLoading(AdSpace adSpace) {
	}

	@Override
	public void onNoAdRecieved(AdSpace adSpace) {
		// No fill gets its own code, distinct from the UNSPECIFIED code used for errors.
		mInterstitialListener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
	}

	@Override
	public void onFailedWithError(Object source, ExceptionTypes exceptionType,String exceptionMessage, Exception exceptionObject) {
		// Every Bellemex error maps to UNSPECIFIED, whatever its type or message.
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
