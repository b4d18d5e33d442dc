/*
 * Closes the ad space once. It marks the space closed, announces closing unless the ad is a splash
 * ad, stops the media player, stops loading in the current and next web views and destroys all AV
 * controllers. It then either plays the model's out animation, whose listener publishes
 * dismissing, animating out, animated out and dismissed before hiding the space, or hides the
 * space at once. Any exception in these steps falls back to hiding the space directly.
 */
package com.bellemex.adspace.runnables;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.bellemex.adspace.AdSpaceController;
import com.bellemex.adspace.models.AdSpaceFrame;
import com.bellemex.internal.entity.AdAnimationObject;
import com.bellemex.internal.entity.AdDimensionObject;
import com.bellemex.internal.interfaces.WSAnimationListener;
import com.bellemex.internal.views.AdWebView;
import com.bellemex.internal.views.avrpc.AvInstanceHandler;

/**
 * close the ad space.
 */
public class CloseAdRunnable implements Runnable {
    private AdSpaceController adSpaceController;

    /**
     * Constructor for initialize the adSpaceController
     *
     * @param adSpaceController the current ad space controller
     */
    public CloseAdRunnable(AdSpaceController adSpaceController) {
        this.adSpaceController = adSpaceController;
    }

    @Override
    public void run() {
        // The closed flag makes repeat runs return here. It is set first inside the try, so a
        // second run started while this one is still animating also returns early.
        if (adSpaceController.isAdSpaceClosed())
            return;
        try {
            adSpaceController.setAdSpaceClosed(true);
            if (!adSpaceController.isSplashAd()) {
                adSpaceController.publishAdClosing();
            }
            adSpaceController.terminateMediaPlayer();
            final AdWebView currentAdWebView = adSpaceController.getCurrentAdWebView();
            final AdWebView nextAdWebView = adSpaceController.getNextAdWebView();
            AvInstanceHandler instanceHandler = adSpaceController.getAvInstanceHandler();

            // Either web view may lack its inner view, so each is checked before stopLoading is
            // called.
            if (currentAdWebView.getWSWebView() != null) {
                currentAdWebView.getWSWebView().stopLoading();
            }
            if (nextAdWebView.getWSWebView() != null) {
                nextAdWebView.getWSWebView().stopLoading();
            }

            if (instanceHandler != null) {
                instanceHandler.destroyAllControllers();
                instanceHandler.clearAllControllers();
            }

            // The out animation plays only when animation is enabled, the model has an out
            // animation, the current web view exists and no modal child view is showing. Otherwise
            // the space is hidden with no animation.
            AdAnimationObject animationObject = adSpaceController.model().getAdAnimation();
            // if animation is disabled due to any reason, do not animate.
            if (adSpaceController.isAdAnimationEnabled() && animationObject != null && animationObject.getOutAnimation() != null
                    && currentAdWebView.getWSWebView() != null && !currentAdWebView.getWSWebView().isModalChildViewShowing()) {
                AnimationSet animationSet = animationObject.getOutAnimation();
                animationSet.setAnimationListener(new AnimationListener());
                adSpaceController.startAnimation(animationSet);
            } else {
                adSpaceController.hideAdSpaceWhileClosing();
            }
        } catch (Exception e) {
            // A web view already cleaned up makes hiding throw as well; that is dropped.
            try {
                adSpaceController.hideAdSpaceWhileClosing();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Custom made {@link WSAnimationListener} for handling the animations within the current Ad space
     */
    class AnimationListener extends WSAnimationListener {
        /**
         * Read once when the listener is created, so both callbacks report the same frame's left
         * and top.
         */
        AdSpaceFrame frame = adSpaceController.model().getFrame();

        private AnimationListener() {
        }

        @Override
        public void onAnimationStart(Animation animation) {
            AdDimensionObject adDimensionObject = adSpaceController.model().getAdDimension();
            //Publish the dismissing event right away.
            adSpaceController.publishAdDismissing();
            adSpaceController.publishAnimatingOut(adDimensionObject.getDefaultAdWidth(), adDimensionObject.getDefaultAdHeight(), frame.getLeft(), frame.getTop());
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            AdDimensionObject adDimensionObject = adSpaceController.model().getAdDimension();
            adSpaceController.publishAnimatedOut(adDimensionObject.getDefaultAdWidth(), adDimensionObject.getDefaultAdHeight(), frame.getLeft(), frame.getTop());

            // Dismissed is published before hiding, and only on this animated path. The unanimated
            // path hides without publishing dismissing or dismissed here.
            adSpaceController.publishAdDismissed();
            adSpaceController.hideAdSpaceWhileClosing();
        }
    }
}
