/*
 * Forwards each of the four present and dismiss callbacks of a non-animated ad view switch
 * straight to the matching publish method on the controller, adding no state or checks of its own.
 */
package com.bellemex.adspace.listeners;

import com.bellemex.adspace.AdSpaceController;
import com.bellemex.internal.interfaces.NoneAnimatedAdViewSwitchListener;

public class WSAdViewSwitchEventListener implements
		NoneAnimatedAdViewSwitchListener {

	private AdSpaceController adSpaceController;

	public WSAdViewSwitchEventListener(AdSpaceController adSpaceController) {
		this.adSpaceController = adSpaceController;
	}

	@Override
	public void onAdPresenting() {
		this.adSpaceController.publishAdPresenting();
	}

	@Override
	public void onAdPresented() {
		this.adSpaceController.publishAdPresented();
	}

	@Override
	public void onAdDismissing() {
		this.adSpaceController.publishAdDismissing();
	}

	@Override
	public void onAdDismissed() {
		this.adSpaceController.publishAdDismissed();
	}
}
