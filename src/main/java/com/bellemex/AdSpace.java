/*
 * Provides a RelativeLayout ad view whose behaviour lives entirely in an AdSpaceController created
 * during construction. The code constructors pass a space id and flags to
 * AdSpaceControllerFactory.initFromCode, while the inflation constructors hand their attribute set
 * to initFromXml. Size and window-visibility callbacks are forwarded only while a controller
 * reference is held. Detaching from the window notifies the controller and then drops it. Every
 * public method delegates to the controller, so callers must use them between construction and
 * detachment.
 */
package com.bellemex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bellemex.adspace.AdSpaceController;
import com.bellemex.adspace.AdSpaceControllerFactory;
import com.bellemex.adspace.handlers.AdQueueHandler;
import com.bellemex.adspace.models.AdEndAction;
import com.bellemex.adspace.models.AdState;
import com.bellemex.interfaces.AdAnimationEventListener;
import com.bellemex.interfaces.AdErrorEventListener;
import com.bellemex.interfaces.AdEventListener;
import com.bellemex.interfaces.AdMediaEventListener;
import com.bellemex.internal.interfaces.AdSoundsEventListener;
import com.bellemex.internal.views.avrpc.AvPlayerStateHandler;
import com.bellemex.internal.views.avrpc.RPCAudioController;

import java.util.Map;

/**
 * A view that forwards every call to its AdSpaceController. Once the view is detached, the
 * controller is dropped: the window callbacks of a view attached again do nothing, and any later
 * public call throws NullPointerException.
 */
public final class AdSpace extends RelativeLayout {

	/**
	 * The only state the view holds; it is set once in initializeAdSpace and cleared by cleanUp.
	 */
	private AdSpaceController adSpaceController;

	/**
	 * Uses an empty space id, with regulated mode and auto-run both off.
	 */
	public AdSpace(Context context) {
		this(context, "", false,false);
	}

	/**
	 * With only a space id given, regulated mode and auto-run are both on.
	 */
	public AdSpace(Context context, String sid) {
		this(context, sid, true,true);
	}

	/**
	 * Auto-run defaults to on here.
	 */
	public AdSpace(Context context, String sid, boolean isRegulated) {
		this(context, sid, isRegulated,true);
	}
	
	public AdSpace(Context context, String sid, boolean isRegulated, boolean autoRunAd) {
		this(context, sid, isRegulated, autoRunAd, true); // always use close button
	}

	/**
	 * All the code constructors funnel into this one, and every path that reaches it passes true
	 * for useCloseButton.
	 */
	private AdSpace(Context context, String sid, boolean isRegulated, boolean autoRunAd, boolean useCloseButton) {
		super(context);
		initializeAdSpace(null, sid, isRegulated, autoRunAd, useCloseButton);
	}

	public AdSpace(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Inflation path. If attrs is null, initializeAdSpace falls through to initFromCode with a
	 * null space id and regulated mode and auto-run off.
	 */
	public AdSpace(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeAdSpace(attrs, null, false, false, true); // always use close button
	}

	/**
	 * A non-null AttributeSet selects the XML factory path and ignores the other arguments;
	 * otherwise the space id and flags go to initFromCode.
	 */
	private void initializeAdSpace(AttributeSet attrs, String sid, boolean isRegulated, boolean autoRunAd, boolean useCloseButton) {
		if (attrs != null)
			adSpaceController = new AdSpaceControllerFactory().initFromXml(this, attrs);
		else
			adSpaceController = new AdSpaceControllerFactory().initFromCode(this, sid, isRegulated, autoRunAd, useCloseButton);
	}

	@Override
	protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
		// super runs first so RelativeLayout's own handling completes before the controller sees
		// the new size.
		super.onSizeChanged(w, h, oldw, oldh);
		if (adSpaceController != null)
			adSpaceController.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected final void onWindowVisibilityChanged(int visibility) {
		// The null check below covers callbacks that arrive after cleanUp has dropped the
		// controller.
		super.onWindowVisibilityChanged(visibility);
		if (adSpaceController != null)
			adSpaceController.onWindowVisibilityChanged(visibility);
	}

	@Override
	protected final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The controller is notified before cleanUp drops the reference. A view attached again and
		// detached a second time has no controller left to notify.
		if (adSpaceController != null)
			adSpaceController.onDetachedFromWindow();
		cleanUp();
	}

	public final void setAdEventListener(AdEventListener adEventListener){
		adSpaceController.setAdEventListener(adEventListener);
	}

	public final void setAdAnimationEventListener(AdAnimationEventListener adAnimationEventListener) {
		adSpaceController.setAdAnimationEventListener(adAnimationEventListener);
	}

	public final void setAdErrorEventListener(AdErrorEventListener adErrorEventListener) {
		adSpaceController.setAdErrorEventListener(adErrorEventListener);
	}

	public final void setAdMediaEventListener(AdMediaEventListener adMediaEventListener) {
		adSpaceController.setAdMediaEventListener(adMediaEventListener);
	}

	public final void runAd() {
		adSpaceController.runAd();
	}

	public final void prefetchAd() {
		adSpaceController.prefetchAd();
	}

	public final void closeAd() {
		adSpaceController.closeAd();
	}
	
	public final void pause() {
		adSpaceController.pause();
	}
	
	public final void resume() {
		adSpaceController.resume();
	}

	public final void onAdsoundsActivityResumed() {
		adSpaceController.onAdsoundsActivityResumed();
	}
	
	public final void onAdsoundsActivityPaused() {
		adSpaceController.onAdsoundsActivityPaused();
	}
	
	public final AvPlayerStateHandler getAvListenerInstance(RPCAudioController rpcAudioController, int videobjectCounter){
		return adSpaceController.getAvListenerInstance(rpcAudioController, videobjectCounter);
	}
	
	public final boolean isPaused() {
		return adSpaceController.isPaused();
	}
	
	public final AdInfo getNextAdInfo() {
		return adSpaceController.getNextAdInfo();
	}
	
	/**
	 * Unlike getNextAdInfo, the current ad is read from the controller's model() rather than from
	 * the controller directly.
	 */
	public final AdInfo getCurrentAdInfo() {
		return adSpaceController.model().getCurrentAdInfo();
	}
	
	/**
	 * The boolean result comes straight from the controller; this view adds no checks on key or
	 * value.
	 */
	public final boolean setExtraParameter(String key, String value) {
		return adSpaceController.setExtraParameter(key, value);
	}

	public final Map<String, String> getExtraParameters() {
		return adSpaceController.getExtraParameters();
	}

	public final void setAutoStart(boolean autoStart) {
		adSpaceController.setAutoStart(autoStart);
	}

	public final void setAutoUpdate(boolean autoUpdate) {
		adSpaceController.setAutoUpdate(autoUpdate);
	}

	public final String getSID() {
		return adSpaceController.getSid();
	}

	/**
	 * Changes the space id on the existing controller; the controller is not rebuilt.
	 */
	public final void setSID(String sid) {
		adSpaceController.setSID(sid);
	}

	public final boolean getRegulatedMode() {
		return adSpaceController.getRegulatedMode();
	}

	public final void setRegulatedMode(boolean isRegulated) {
		adSpaceController.setRegulatedMode(isRegulated);
	}

	public final boolean isGPSEnabled() {
		return adSpaceController.isGPSEnabled();
	}

	public final void setGPSEnabled(boolean isGPSEnabled) {
		adSpaceController.setGPSEnabled(isGPSEnabled);
	}
	
	/**
	 * Returns the controller's queue handler itself, so callers act on the same queue the
	 * controller uses.
	 */
	public final AdQueueHandler getQueueHandler(){
		return adSpaceController.getQueueHandler();
	}

	public final boolean getAnimationEnabled() {
		return adSpaceController.getAnimationEnabled();
	}

	public final void setAnimationEnabled(boolean isAnimationEnabled) {
		adSpaceController.setAnimationEnabled(isAnimationEnabled);
	}
	
	public final AdState getProvidedAdState(){
		return adSpaceController.getProvidedAdState();
	}
	
	public final void clearAdSpaceFocus(){
		adSpaceController.clearAdSpaceFocus();
	}
	
	public final AdEndAction retrieveAdEndAction(){
		return adSpaceController.retrieveAdEndAction();
	}
	
	public final void setAdEndAction(AdEndAction adEndAction){
		adSpaceController.setAdEndAction(adEndAction);
	}
	
	public final void setAdSoundsEvenetListener(AdSoundsEventListener adSoundsEventListener) {
		adSpaceController.setAdSoundsEvenetListener(adSoundsEventListener);
	}
	
	private void cleanUp() {
		// After this, the view shows no more ads. The controller is never recreated, so a public
		// call on a re-attached view throws.
		adSpaceController = null;
	}
}
