package com.bellemex.adspace.listeners;

import com.bellemex.adspace.AdSpaceController;
import com.bellemex.adspace.models.AnimationDirection;
import com.bellemex.internal.interfaces.WSMraidActionListener;

/**
 * The operations/reposes MraidActionListener after an Mraid action
 *
 */
public class DefaultWSMraidActionListener implements WSMraidActionListener {

	private AdSpaceController adSpaceController;

	public DefaultWSMraidActionListener(AdSpaceController adSpaceController) {
		this.adSpaceController = adSpaceController;
	}

	/**
	 * Invoked after a resize action.
	 *
	 * @param width  the new Ad width after resize action.
	 * @param height the new Ad height after resize action.
	 */
	@Override
	public void onResized(int width, int height) {
		// Only forwards the size reported by the MRAID layer; no check is made here.
		adSpaceController.publishAdResized(width, height);
	}

	/**
	 * Invoked when an ad has expanded.
	 *
	 * @param direction the direction of the expansion
	 * @param width    the new Ad width after the expand action.
	 * @param height   the new Ad height after the expand action.
	 */
	@Override
	public void onExpanded(AnimationDirection direction, int width, int height) {
		adSpaceController.publishAdExpanded(direction, width, height);
	}

	/**
	 * Invoked when an ad has collapsed.
	 *
	 * @param width   the new Ad width after the collapse action.
	 * @param height  the new Ad height after the collapse action.
	 */
	@Override
	public void onCollapsed(AnimationDirection direction, int width, int height) {
		// A collapse reported after the ad space has closed is dropped, so listeners get no
		// collapsed event for a closed ad.
		if (!adSpaceController.isAdSpaceClosed()) {
			adSpaceController.publishAdCollapsed(direction, width, height);
		}
	}
}
