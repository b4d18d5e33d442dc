/*
 * Moves the current ad's view switcher out of the ad space into a full-height splash dialog and
 * reports the ad's presentation and dismissal. createSplashDialog detaches the switcher, sizes it
 * and the web view, loads the ad HTML and installs a page listener. The dialog is shown only when
 * that listener hears that the page has fully loaded, and the shared ParentViewSwitcherState reads
 * MOVING_TO_DIALOG between those two steps. When the dialog closes, splashListener publishes the
 * closing events and hands the switcher back to the controller to reconfigure.
 */
package com.bellemex.adspace.helpers;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import com.bellemex.AdInfo;
import com.bellemex.ParentViewSwitcherState;
import com.bellemex.adspace.AdSpaceController;
import com.bellemex.adspace.models.AdSpaceFrame;
import com.bellemex.internal.entity.AdDimensionObject;
import com.bellemex.internal.interfaces.WSSplashListener;
import com.bellemex.internal.interfaces.WSWebViewEventListener;
import com.bellemex.internal.mraid.WSMraid;
import com.bellemex.internal.views.AdWebView;
import com.bellemex.internal.views.SplashDialog;

public class SplashDialogHelper {
	private final AdSpaceController controller;
	/**
	 * A pointer to an existing splash dialog we may have created.
	 */
	private SplashDialog splashDialog;
	/**
	 * A pointer to the view switcher containing the ad we gave to the splash dialog.
	 */
	private final ViewSwitcher viewSwitcher;
	
	private ParentViewSwitcherState parentViewSwitcherState;

	public SplashDialogHelper(final AdSpaceController controller, final ViewSwitcher viewSwitcher, ParentViewSwitcherState parentViewSwitcherState) {
		this.controller = controller;
		this.viewSwitcher = viewSwitcher;
		this.parentViewSwitcherState = parentViewSwitcherState;
	}
	
	/**
	 * Create and return a Splash dialog.
	 * @return A splash dialog to set on the AdSpace.
	 */
	public SplashDialog createSplashDialog() {
		// Set before the switcher leaves the ad space, and reset to NORMAL once the page has
		// loaded and the dialog is shown.
		parentViewSwitcherState.setState(ParentViewSwitcherState.State.MOVING_TO_DIALOG);
		controller.removeViewFromAdSpace(viewSwitcher);
		splashDialog = new SplashDialog(controller.getAdContext());
		final AdInfo adInfo = controller.model().getCurrentAdInfo();
		// Ads with media content do not close on a timer; for splash ads, the video handler's stop
		// or completion starts the closing instead.
		splashDialog.setAutoClose(!adInfo.hasMediaContent());
		// Update frequency is multiplied by 1000 for the timeout, so 30 becomes 30000.
		splashDialog.setTimeOut(adInfo.getUpdateFrequency()*1000);
		splashDialog.setWSSplashListener(new splashListener(controller));
		splashDialog.setContentLoading(true);
		
		int height = Integer.parseInt(controller.model().getDeviceInfo().getDeviceHeight());
		
		// The switcher and the ad view fill the width and take the device height, parsed from the
		// device info string. The inner web view fills its parent.
		FrameLayout.LayoutParams vsLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, height);
		viewSwitcher.setLayoutParams(vsLayoutParams);
		final AdWebView currentAdWebView = controller.getCurrentAdWebView();
		currentAdWebView.setLayoutParams(vsLayoutParams);
		currentAdWebView.getWSWebView().setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		currentAdWebView.getWSWebView().loadDataWithBaseURL("http://engine.bellemex.com", controller.model().getAdHtml(), "text/html", "utf-8", "about:blank");
		// resize ad layouts for the dialog
		final AdDimensionObject adDimensionObject = controller.model().getAdDimension();
		controller.resizeAdLayouts(adDimensionObject);
		controller.invalidateAdLayouts();
		controller.publishAdPresenting();
		controller.publishAnimatingIn(adDimensionObject.getDefaultAdWidth(), adDimensionObject.getDefaultAdHeight(), controller.model().getFrame().getLeft(), controller.model().getFrame().getTop());
		// A view that still has a parent cannot be set as another container's content, so it is
		// detached first.
		removeViewSwitcherFromParent();
		splashDialog.setContentView(viewSwitcher);
		// Set after loading starts; its onUrlFullyLoaded is what shows the dialog.
		currentAdWebView.getWSWebView().setWSWebViewEventListener(new SplashDialogHelper.webViewEventListener());
		currentAdWebView.getWSWebView().setModalViewEventListener(controller.getModalViewEventListener());
		return splashDialog;
	}

	/**
	 * Ensure the view switcher has no parent.
	 */
	protected void removeViewSwitcherFromParent() {
		// Casts the parent to ViewGroup in order to detach the switcher; a null parent leaves
		// nothing to do.
		if (viewSwitcher.getParent() != null) {
			((ViewGroup)viewSwitcher.getParent()).removeView(viewSwitcher);
		}
	}
	
	class webViewEventListener implements WSWebViewEventListener
	{
		@Override
		public void onUrlFullyLoaded() {
			if (splashDialog != null) {
				try {
					splashDialog.show();
					parentViewSwitcherState.setState(ParentViewSwitcherState.State.NORMAL);
					splashDialog.setContentLoading(false);
					final AdWebView currentAdWebView = controller.getCurrentAdWebView();
					// Once the dialog is shown, the ad is marked as an MRAID interstitial before
					// autoplay media starts and the presented events go out.
					currentAdWebView.getWSWebView().setMraidPlacementType(WSMraid.PLACEMENT_TYPES.INTERSTITIAL);
					controller.playAutoPlayMediaFiles();
					final AdDimensionObject adDimensionObject = controller.model().getAdDimension();
					AdSpaceFrame adFrame = controller.model().getFrame();
					controller.publishAnimatedIn(adDimensionObject.getDefaultAdWidth(), adDimensionObject.getDefaultAdHeight(), adFrame.getLeft(), adFrame.getTop());
					controller.publishAdPresented();
					// Position and size-change updates go to MRAID only when both the web view and
					// the controller have MRAID objects.
					if (currentAdWebView.getWSWebView().getWSMraid() != null && controller.getMraidController() != null)
					{
						currentAdWebView.getWSWebView().setMraidCurrentPosition(controller.getAdSpace());
						currentAdWebView.getWSWebView().setMraidDefaultPosition(controller.getAdSpace());
						currentAdWebView.getWSWebView().fireMraidSizeChangeEvent();
					}
				} catch (Exception e) {
					
				}
			}
		}
		
		@Override
		public void onCalendarAdClicked(String description, String link) {
			controller.handleCalendarAd(description, link);
		}
	
	}
	
	class splashListener implements WSSplashListener
	{
		private AdSpaceController controller;
		
		public splashListener(AdSpaceController controller) {
			this.controller = controller;
			
		}
		
		@Override
		public void onSplashClosing() {
			// Closing, dismissing and animating-out are published as the dialog starts to close.
			// onSplashClosed then publishes the matching completed events in reverse order.
			controller.publishAdClosing();
			controller.publishAdDismissing();
			AdDimensionObject adDimensionObject = controller.model().getAdDimension();
			AdSpaceFrame adFrame = controller.model().getFrame();
			controller.publishAnimatingOut(adDimensionObject.getDefaultAdWidth(), adDimensionObject.getDefaultAdHeight(), adFrame.getLeft(), adFrame.getTop());
		}
		
		@Override
		public void onSplashClosed() {
			AdDimensionObject adDimensionObject = controller.model().getAdDimension();
			AdSpaceFrame adFrame = controller.model().getFrame();
			controller.publishAnimatedOut(adDimensionObject.getDefaultAdWidth(), adDimensionObject.getDefaultAdHeight(), adFrame.getLeft(), adFrame.getTop());
			controller.publishAdDismissed();
			controller.publishAdClosed();
			// The switcher is detached from the dialog before the controller rebuilds the ad space
			// components.
			removeViewSwitcherFromParent();
			controller.configureAdSpaceComponents();
		}
	};
}
