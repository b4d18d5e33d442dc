/*
 * Holds at most one listener per ad event category: general, animation, error, media and sounds.
 * Each slot has its own getter and setter and is null until set. Setting a slot again replaces the
 * previous listener, and resetListeners empties every slot at once.
 */
package com.bellemex.adspace.listeners;

import com.bellemex.interfaces.AdAnimationEventListener;
import com.bellemex.interfaces.AdErrorEventListener;
import com.bellemex.interfaces.AdEventListener;
import com.bellemex.interfaces.AdMediaEventListener;
import com.bellemex.internal.interfaces.AdSoundsEventListener;

public class ListenerDispatch {

	/**
	 * Null until setAdEventListener is called, and null again after resetListeners.
	 */
	private AdEventListener adEventListener;

	private AdAnimationEventListener animationEventListener;

	private AdErrorEventListener errorEventListener;

	private AdMediaEventListener mediaEventListener;

	private AdSoundsEventListener adSoundsEventListener;

	public AdEventListener getAdEventListener() {
		return adEventListener;
	}

	public void setAdEventListener(AdEventListener adEventListener) {
		this.adEventListener = adEventListener;
	}

	public AdAnimationEventListener getAnimationEventListener() {
		return animationEventListener;
	}

	public void setAnimationEventListener(AdAnimationEventListener lister) {
		this.animationEventListener = lister;
	}

	public AdErrorEventListener getErrorEventListener() {
		return errorEventListener;
	}

	public void setErrorEventListener(AdErrorEventListener listener) {
		this.errorEventListener = listener;
	}

	public AdMediaEventListener getMediaEventListener() {
		return mediaEventListener;
	}

	public void setMediaEventListener(AdMediaEventListener listener) {
		this.mediaEventListener = listener;
	}

	public AdSoundsEventListener getAdSoundsEventListener() {
		return adSoundsEventListener;
	}

	public void setAdSoundsEventListener(AdSoundsEventListener listener) {
		this.adSoundsEventListener = listener;
	}

	/**
	 * Clear all listeners.
	 */
	public void resetListeners() {
		// Sets all five slots to null, so every getter returns null until its setter is called
		// again.
		adSoundsEventListener = null;
		mediaEventListener = null;
		errorEventListener = null;
		animationEventListener = null;
		adEventListener = null;
	}

}
