package com.bellemex.adspace.runnables;

import com.bellemex.adspace.AdSpaceController;
import com.bellemex.internal.entity.AdAnimationObject;
import com.bellemex.internal.entity.AdDimensionObject;

/**
 * Runnable task to handle the collapsing of the Ad
 * After request for an expansion
 */
public class CollapseAdRunnable implements Runnable {
    private AdSpaceController controller;

    /**
     * Constructor for initialize the adSpaceController
     *
     * @param adSpaceController the current ad space controller
     */
    public CollapseAdRunnable(AdSpaceController adSpaceController) {
        this.controller = adSpaceController;
    }

    @Override
    public void run() {
        AdAnimationObject animationObject = controller.model().getAdAnimation();
        AdDimensionObject dimension = controller.model().getAdDimension();
        // The animation is optional, but layouts resize whatever it is.
        if (animationObject != null && animationObject.getCollapseAnimation() != null) {
            controller.getParentAdViewSwitcher().startAnimation(animationObject.getCollapseAnimation());
        }
        // Layouts resize before the collapsed event, so listeners see the default size already
        // applied.
        controller.resizeAdLayouts(dimension);
        controller.invalidateAdLayouts();
        //publish the ad collapsed event
        controller.publishAdCollapsed(controller.model().getAdBehaviour().getCollapsedDirection(), dimension.getDefaultAdWidth(), dimension.getDefaultAdHeight());
        // Updates resume after collapse, undoing the pause made by ExpandAdRunnable.
        controller.resumeAdUpdate();
    }
}
