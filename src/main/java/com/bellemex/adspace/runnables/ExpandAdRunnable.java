package com.bellemex.adspace.runnables;

import com.bellemex.adspace.AdSpaceController;
import com.bellemex.internal.entity.AdAnimationObject;
import com.bellemex.internal.entity.AdDimensionObject;

/**
 * Runnable task to handle the expanding action
 * after request for an expansion
 */
public class ExpandAdRunnable implements Runnable {

	/**
	 * Controller for the ad space to handle all the ad requests and models
	 */
	private AdSpaceController controller;

	/**
	 * Constructor for initialize the adSpaceController
	 *
	 * @param adSpaceController the current ad space controller
	 */ 
	public ExpandAdRunnable(AdSpaceController adSpaceController) {
		this.controller = adSpaceController;
	}

	@Override
	public void run() {
		AdAnimationObject animationObject = this.controller.model()
				.getAdAnimation();
		if (animationObject != null
				&& animationObject.getExpandAnimation() != null) {
			// The expand animation plays on the ad space, while collapse animates the parent view
			// switcher.
			this.controller.getAdSpace().startAnimation(
					animationObject.getExpandAnimation());
		}
		AdDimensionObject dimension = this.controller.model()
				.getAdDimension();
		// Resize and invalidate come before the expanded event so listeners see the expanded size.
		this.controller.resizeAdLayouts(dimension);
		this.controller.invalidateAdLayouts();
		// publish the expanded event.
		this.controller.publishAdExpanded(this.controller.model()
				.getAdBehaviour().getExpandDirection(),
				dimension.getExpandedAdWidth(), dimension.getExpandedAdHeight());
		// Updates pause while expanded so a refresh cannot replace the ad; CollapseAdRunnable
		// resumes them.
		this.controller.pauseAdUpdate();
	}
}
