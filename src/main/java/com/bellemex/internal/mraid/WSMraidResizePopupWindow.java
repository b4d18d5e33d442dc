/*
 * Moves an ad's parent view out of its ad space into a popup window that is sized and placed to
 * answer an MRAID resize request. Each resize call works out an anchor, clamps the position to the
 * screen unless offscreen placement is allowed, and places an invisible square close button at the
 * requested custom close position. If the close button would leave the screen, the resize is
 * refused with an MRAID error event. The instance is made through PopupBuilder, and
 * setParentViewSwitcherState must be called before the first resize, because that call changes the
 * shared switcher state while views move between the ad space and the popup.
 */
package com.bellemex.internal.mraid;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bellemex.AdSpace;
import com.bellemex.ParentViewSwitcherState;
import com.bellemex.internal.device.DeviceInfo;
import com.bellemex.internal.entity.AdDimensionObject;
import com.bellemex.internal.managers.AdManager;
import com.bellemex.internal.util.IOUtils;
import com.bellemex.internal.views.WSWebView;

class WSMraidResizePopupWindow {

    /**
     * Size of the close button in MRAID points; each resize converts it to device pixels with
     * IOUtils before it is used for layout and bounds checks.
     */
    private static final int CLOSE_BUTTON_SIZE = 50;
    /**
     * Shows mraidResizedAdPopupContainer; clipping is disabled in the constructor so
     * allowOffscreen positions are not pulled back onto the screen by the window itself.
     */
    private PopupWindow mraidResizedAdPopupWindow;
    private Button closeButton;
    private RelativeLayout mraidResizedAdPopupContainer;
    private OnDismissListener onDismissListener;
    private View parentView;
    private WSWebView webView;
    private AdSpace adSpace;
    private Context context;
    private AdManager adManager;
    private AdDimensionObject adDimension;
    private DeviceInfo deviceInfo;
    /**
     * Filled once in the constructor from the default display; every horizontal and vertical bound
     * check and clamp uses its widthPixels and heightPixels.
     */
    private DisplayMetrics metrics;

    private WSMraidResizePopupWindow(PopupBuilder builder) {
        context = builder.context;
        adSpace = builder.adSpace;
        adManager = builder.adManager;
        webView = builder.webView;
        parentView = builder.parentView;
        adDimension = builder.adDimension;
        onDismissListener = builder.onDismissListener;

        // When the builder supplied no DeviceInfo, one is built from the context; it is only used
        // here for the status bar height, which acts as the top screen bound.
        if (builder.deviceInfo == null) {
            deviceInfo = new DeviceInfo(context);
        } else {
            deviceInfo = builder.deviceInfo;
        }

        metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);

        mraidResizedAdPopupContainer = new RelativeLayout(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mraidResizedAdPopupContainer.setLayoutParams(layoutParams);
        mraidResizedAdPopupWindow = new PopupWindow(mraidResizedAdPopupContainer, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With clipping off, the popup may extend past the screen edges, which the allowOffscreen
        // path of the position calculations depends on.
        mraidResizedAdPopupWindow.setClippingEnabled(false);
    }

    /**
     * Width and height are in pixels, since they go straight to the popup size and are compared
     * with metrics.widthPixels and metrics.heightPixels; the offsets are added to a screen
     * location chosen by the web view's MRAID state.
     */
    public void resizedAdInPopup(int width, int height, int offsetX, int offsetY, String customClosePosition, boolean allowOffscreen) {

        // Stays at {0, 0} when the state is neither DEFAULT nor RESIZED, so the offsets are then
        // measured from the screen origin.
        int[] resizeAnchorSpaceLoc = new int[]{0, 0};
        WSMraid.STATES mraidState = webView.getMraidState();

        /* pick an anchor point based on state of the ad */
        if (mraidState == WSMraid.STATES.DEFAULT) {
            // In DEFAULT state the offset is measured from where the ad space currently sits on
            // screen.
            adSpace.getLocationOnScreen(resizeAnchorSpaceLoc);
        } else if (mraidState == WSMraid.STATES.RESIZED) {
            // In RESIZED state the offset is measured from the current popup, so a second resize
            // with offset 10 moves the popup a further 10 pixels from where the first one put it.
            mraidResizedAdPopupContainer.getLocationOnScreen(resizeAnchorSpaceLoc);
        }

        /* and then apply the offset from that point */
        int correctedOffsetX = calculateMraidResizedAdContainerX(resizeAnchorSpaceLoc[0], offsetX, width, allowOffscreen);
        int correctedOffsetY = calculateMraidResizedAdContainerY(resizeAnchorSpaceLoc[1], offsetY, height, allowOffscreen);

        int closeButtonSize = IOUtils.convertMraidPointToDevicePixel(CLOSE_BUTTON_SIZE, context);
        int[] closeButtonPosition = calculateCloseButtonPositionInAdContainer(width, height, closeButtonSize, customClosePosition);

        // The check runs before ad updates are paused or any view is moved, so a refused resize
        // leaves the ad space and popup as they were.
        if (isCloseButtonPositionAllowed(closeButtonPosition, correctedOffsetX, correctedOffsetY, closeButtonSize) == false) {
            return;
        }

        adManager.pauseAdUpdate();

        // An empty container means this is the first resize since build or since the last dismiss,
        // which empties it; later resizes only move the close button and update the window.
        if (mraidResizedAdPopupContainer.getChildCount() == 0) {
            // don't put a toggling listener in the webview during transition between the two spaces..
            parentViewSwitcherState.setState(ParentViewSwitcherState.State.MOVING_TO_DIALOG);

            // create the new close button
            closeButton = createResizeCloseButtonForPopup(closeButtonPosition, closeButtonSize);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // don't put a toggling listener in the webview during transition between the two spaces..
                    parentViewSwitcherState.setState(ParentViewSwitcherState.State.RETURN_TO_ADSPACE);

                    WSMraidResizePopupWindow.this.dismiss();

                    parentViewSwitcherState.setState(ParentViewSwitcherState.State.NORMAL);
                }
            });

            // parentView must be removed from the ad space before addView, because an Android view
            // with a parent cannot be added to another one.
            this.adSpace.setVisibility(View.INVISIBLE);
            this.adSpace.removeView(parentView);
            mraidResizedAdPopupContainer.addView(parentView);
            // Added after parentView so the button is drawn over the ad content.
            mraidResizedAdPopupContainer.addView(closeButton);
            // setBackground exists from API 16; older devices use the deprecated
            // setBackgroundDrawable to copy the ad space background.
            if (Build.VERSION.SDK_INT > 15) {
                mraidResizedAdPopupContainer.setBackground(this.adSpace.getBackground());
            } else {
                mraidResizedAdPopupContainer.setBackgroundDrawable(this.adSpace.getBackground());
            }

            // The size is set here only on the first resize; later resizes pass the new size
            // through update() instead.
            mraidResizedAdPopupWindow.setHeight(height);
            mraidResizedAdPopupWindow.setWidth(width);
            parentViewSwitcherState.setState(ParentViewSwitcherState.State.NORMAL);
        }

        // update close button position
        updateResizeCloseButtonPosition(closeButtonPosition);
        closeButton.bringToFront();


        // The first display uses showAtLocation, where adSpace only supplies the window; later
        // calls move and resize the window already showing.
        if (!mraidResizedAdPopupWindow.isShowing()) {
            mraidResizedAdPopupWindow.showAtLocation(adSpace, Gravity.NO_GRAVITY, correctedOffsetX, correctedOffsetY);
        } else {
            mraidResizedAdPopupWindow.update(correctedOffsetX, correctedOffsetY, width, height);
        }
    }

    /**
     * check to see if the x,y,w,h values can render the close button on screen properly
     */
    private boolean isCloseButtonPositionAllowed(int[] closeButtonPosition, int originX, int originY, int closeButtonSize) {

        // Converts the button's offset inside the container into a screen position by adding the
        // container's corrected origin.
        int closeButtonX = originX + closeButtonPosition[0];
        int closeButtonY = originY + closeButtonPosition[1];

        /* ensure the close button is entirely on the x-axis of the device */
        if ((closeButtonX < 0) || ((closeButtonX + closeButtonSize) > metrics.widthPixels)) {
            webView.getWSMraid().fireErrorEvent("Close control goes out side of device screen Horizontally.", "resize");
            return false;
        }

        /* ensure the close button is entirely on the y-axis of the device */
        if ((closeButtonY < deviceInfo.getStatusBarHeight()) || ((closeButtonY + closeButtonSize) > metrics.heightPixels)) {
            webView.getWSMraid().fireErrorEvent("Close control goes out side of device screen Vertically.", "resize");
            return false;
        }
        return true;
    }

    /**
     * Example with allowOffscreen false and widthPixels 1080: origin 100, offset 900, width 300
     * gives 1000, which overflows by 220, so x becomes 780.
     */
    private int calculateMraidResizedAdContainerX(int originX, int offsetX, int width, boolean allowOffscreen) {
        int suggestedX;
        suggestedX = originX + offsetX;

        if (!allowOffscreen) {
            if (suggestedX < 0) {
                suggestedX = 0;
            } else if (suggestedX + width > metrics.widthPixels) {
                int delta = suggestedX + width - metrics.widthPixels;

                // If the popup is wider than the screen, the shift would go negative, so x is
                // pinned to 0 and the popup still overflows on the right.
                if ((suggestedX - delta) < 0) {
                    suggestedX = 0;
                } else {
                    suggestedX -= delta;
                }
            }
        }
        return suggestedX;
    }

    /**
     * Same clamping as the x calculation, except that the status bar height replaces 0 as the top
     * bound, both when suggestedY is too small and when shifting up would pass it.
     */
    private int calculateMraidResizedAdContainerY(int originY, int offsetY, int height, boolean allowOffscreen) {
        int suggestedY;

        suggestedY = originY + offsetY;

        if (!allowOffscreen) {
            if (suggestedY < deviceInfo.getStatusBarHeight()) {
                suggestedY = deviceInfo.getStatusBarHeight();
            } else if (suggestedY + height > metrics.heightPixels) {
                int delta = suggestedY + height - metrics.heightPixels;
                if ((suggestedY - delta) < deviceInfo.getStatusBarHeight()) {
                    suggestedY = deviceInfo.getStatusBarHeight();
                } else {
                    suggestedY -= delta;
                }
            }
        }
        return suggestedY;
    }

    /**
     * Returns the button's top-left offset inside the container, using integer division for
     * centring; for example, a width of 320 and a button of 100 give a TOP_CENTER x of 110.
     */
    private int[] calculateCloseButtonPositionInAdContainer(int adContainerWidth, int adContainerHeight, int closeButtonSize, String closePosition) {
        int[] closeButtonPosition = new int[]{0, 0};
        WSMraid.RESIZE_CUSTOM_CLOSE_POSITION wsCustomClosePosition = WSMraid.getResizeCustomClosePositionByName(closePosition);

        switch (wsCustomClosePosition) {
            case TOP_LEFT: {
                closeButtonPosition[0] = 0;
                closeButtonPosition[1] = 0;
                break;
            }
            case TOP_CENTER: {
                closeButtonPosition[0] = adContainerWidth / 2 - closeButtonSize / 2;
                closeButtonPosition[1] = 0;
                break;
            }
            case TOP_RIGHT: {
                closeButtonPosition[0] = adContainerWidth - closeButtonSize;
                closeButtonPosition[1] = 0;
                break;
            }
            case CENTER: {
                closeButtonPosition[0] = adContainerWidth / 2 - closeButtonSize / 2;
                closeButtonPosition[1] = adContainerHeight / 2 - closeButtonSize / 2;
                break;
            }
            case BOTTOM_LEFT: {
                closeButtonPosition[0] = 0;
                closeButtonPosition[1] = adContainerHeight - closeButtonSize;
                break;
            }
            case BOTTOM_RIGHT: {
                closeButtonPosition[0] = adContainerWidth - closeButtonSize;
                closeButtonPosition[1] = adContainerHeight - closeButtonSize;
                break;
            }
            case BOTTOM_CENTER: {
                closeButtonPosition[0] = adContainerWidth / 2 - closeButtonSize / 2;
                closeButtonPosition[1] = adContainerHeight - closeButtonSize;
                break;
            }
            // Any position not listed above falls back to the TOP_RIGHT placement.
            default: {
                closeButtonPosition[0] = adContainerWidth - closeButtonSize;
                closeButtonPosition[1] = 0;
            }
        }
        return closeButtonPosition;
    }

    /**
     * The button has no text and a fully transparent background, so it is an invisible tap target
     * of the given square size, placed by its left and top margins.
     */
    private Button createResizeCloseButtonForPopup(int closeButtonPosition[], int closeButtonSize) {
        Button button = new Button(context);
        button.setText("");

        button.setBackgroundColor(0x00000000);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(closeButtonSize, closeButtonSize);
        layoutParams.leftMargin = closeButtonPosition[0];
        layoutParams.topMargin = closeButtonPosition[1];
        button.setLayoutParams(layoutParams);
        return button;

    }

    /**
     * Changes the margins on the button's existing RelativeLayout params in place rather than
     * setting new params.
     */
    private void updateResizeCloseButtonPosition(int closeButtonPosition[]) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
        layoutParams.leftMargin = closeButtonPosition[0];
        layoutParams.topMargin = closeButtonPosition[1];
    }

    /**
     * Clears the PopupWindow's own dismiss listener but never calls this class's
     * OnDismissListener; because adSpace and webView become null, the instance can't take another
     * resize afterwards.
     */
    public void cleanUp() {
        mraidResizedAdPopupWindow.setOnDismissListener(null);
        mraidResizedAdPopupContainer.removeAllViews();
        adSpace = null;
        webView = null;
        parentView = null;
        this.closeButton = null;
        this.parentViewSwitcherState = null;
        mraidResizedAdPopupWindow.dismiss();
    }

    public void getLocationOnScreen(int[] location) {
        this.mraidResizedAdPopupContainer.getLocationOnScreen(location);
    }

    /**
     * Empties the container, which detaches parentView without putting it back into the ad space,
     * then notifies the listener; nulling closeButton makes the next resize build a new one.
     */
    public void dismiss() {
        this.mraidResizedAdPopupContainer.removeAllViews();
        closeButton = null;
        mraidResizedAdPopupWindow.dismiss();
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    /**
     * Does the same as dismiss() but does not notify onDismissListener.
     */
    public void dismissFromWithOutUrlExpand() {
        this.mraidResizedAdPopupContainer.removeAllViews();
        closeButton = null;
        mraidResizedAdPopupWindow.dismiss();
    }

    public boolean isShowing() {
        return mraidResizedAdPopupWindow.isShowing();
    }

    public void setParentViewSwitcherState(ParentViewSwitcherState state) {
        this.parentViewSwitcherState = state;
    }

    /**
     * Set through setParentViewSwitcherState and used unguarded on the first resize and by the
     * close button's click handler.
     */
    ParentViewSwitcherState parentViewSwitcherState;

    interface OnDismissListener {
        public void onDismiss();
    }

    /**
     * The constructor takes the required collaborators and the setters add optional ones; a null
     * DeviceInfo makes the window build its own.
     */
    static class PopupBuilder {

        private OnDismissListener onDismissListener = null;
        private DeviceInfo deviceInfo = null;
        private AdDimensionObject adDimension = null;
        private AdSpace adSpace = null;
        private AdManager adManager = null;
        private Context context = null;
        private WSWebView webView = null;
        private View parentView = null;

        public PopupBuilder(Context context, AdSpace adSpace, View parentView, WSWebView adWebview, AdManager adManager) {
            this.adSpace = adSpace;
            this.adManager = adManager;
            this.context = context;
            this.parentView = parentView;
            this.webView = adWebview;
        }

        public PopupBuilder setonDismissListener(OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public PopupBuilder setDeviceInfo(DeviceInfo deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public PopupBuilder setAdDimensionObject(AdDimensionObject adDimension) {
            this.adDimension = adDimension;
            return this;
        }

        public WSMraidResizePopupWindow build() {
            return new WSMraidResizePopupWindow(this);
        }
    }
}
