/*
 * Bridges AdSpaceActionHandler callbacks to the AdSpaceController, with each callback calling one
 * controller method with the same data. These calls run the ad or publish the no-ad, loading,
 * loaded and prefetch events. Errors go to the controller's onError with the type, message and
 * exception, and the controller object passed with the error is ignored.
 */
package com.bellemex.adspace.handlers;

import com.bellemex.AdInfo;
import com.bellemex.adspace.AdSpaceController;
import com.bellemex.adspace.models.PrefetchStatus;
import com.bellemex.exception.ExceptionTypes;
import com.bellemex.internal.interfaces.AdSpaceActionHandler;

public class DefaultAdSpaceActionHandler implements AdSpaceActionHandler {

	private AdSpaceController adSpaceController;

	public DefaultAdSpaceActionHandler(AdSpaceController adSpaceController) {
		this.adSpaceController = adSpaceController;
	}

	@Override
	public void onRunAd(AdInfo adInfo) {
		adSpaceController.runAdCallback(adInfo);
	}

	@Override
	public void onNoAd() {
		adSpaceController.publishNoAdRecieved();
	}

	@Override
	public void onAdLoading() {
		adSpaceController.publishAdLoading();
	}

	@Override
	public void onAdLoaded(AdInfo.AdType adType) {
		adSpaceController.publishAdLoaded(adType);
	}

	@Override
	public void onPrefetchAd(PrefetchStatus adStatus) {
		adSpaceController.publishPrefetchAd(adStatus);
	}

	@Override
	public void onErrorRaised(Object controller, ExceptionTypes et, String message, Exception exception) {
		adSpaceController.onError(et, message, exception);
	}
}
