/*
 * Hosts an ad inside a layout that stacks a web view under a square close button pinned to the
 * right edge. The constructor builds both views, wires an RPC controller with a fixed set of
 * registered classes into the web view's JavaScript, and hooks the close button to the ad close
 * listener. While attached to a window, scroll changes re-check whether the web view is on screen
 * and report it to the web view. Closability, pause state and the web view reference are shared
 * state that cleanUp tears down, which onDetachedFromWindow triggers only on a final detachment.
 */
package com.bellemex.internal.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.bellemex.AdSpace;
import com.bellemex.ParentViewSwitcherState;
import com.bellemex.internal.calendar.RPCCalendar;
import com.bellemex.internal.device.DeviceInfo;
import com.bellemex.internal.interfaces.OnAdCloseListener;
import com.bellemex.internal.rpc.base.JavascriptRpcBridge;
import com.bellemex.internal.rpc.base.RPCTestObject;
import com.bellemex.internal.rpc.base.WSController;
import com.bellemex.internal.rpc.controller.RPCRemoteObjectController;
import com.bellemex.internal.util.IOUtils;
import com.bellemex.internal.util.ImageUtils;
import com.bellemex.internal.views.avrpc.RPCAudioController;
import com.bellemex.internal.views.avrpc.RPCVideoController;

/**
 * Displays an interactive ad in a web view, together with a close button
 * and an RPC bridge exposed to the ad's JavaScript.
 */
public final class AdWebView extends RelativeLayout {

    /**
     * Fixed view id that createWSWebView assigns to the web view.
     */
    private static final int WEBVIEW_ID = 1000034;
    /**
     * Side length in dp of the square close button, converted to pixels each time its layout
     * parameters are built.
     */
    private static final int DEFAULT_BUTTON_WIDTH = 50;
    private WSWebView wsWebView;
    private ImageButton closeButton;
    private Context adWebViewContext;
    private DeviceInfo deviceInfo;
    private boolean isClosable = false;
    /**
     * Toggled only by pauseWebView and resumeWebView; neither calls anything on the web view
     * itself.
     */
    private boolean isPaused = false;
    private ViewTreeObserver.OnScrollChangedListener onScrollChangedListener;
    private RPCRemoteObjectController rpcController;
    private OnAdCloseListener onAdCloseListener;
    private Handler adWebViewHandler;
    private AdSpace adSpace;
    /**
     * Package-private; when set, onDetachedFromWindow uses it to decide whether a detachment is
     * final.
     */
    ParentViewSwitcherState parentViewSwitcherState;

    public AdWebView(AdSpace adSpace, Context context, DeviceInfo deviceInfo) {
        super(context);
        this.adWebViewContext = context;
        this.deviceInfo = deviceInfo;
        this.adSpace = adSpace;
        initAdWebView();
        registerEvents();
    }

    private void initAdWebView() {
        // A Handler created without a Looper binds to the constructing thread's Looper, so posted
        // work later runs on that thread.
        adWebViewHandler = new Handler();
        LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);

        // Both views must exist before they are added; the close button is added first, so the web
        // view is drawn above it until updateCloseButtonState brings the button to the front.
        createCloseButton();
        createWSWebView();
        addView(closeButton);
        addView(wsWebView);
        setOnScrollChangedListener();

        // Needs the web view, so it must run after createWSWebView; the callback passed here
        // ignores every event.
        rpcController = new RPCRemoteObjectController(adSpace, wsWebView, new DefaultRPCControllerCallback());
        rpcController.registerClass(RPCVideoController.registerRpcClass());
        rpcController.registerClass(RPCAudioController.registerRpcClass());
        rpcController.registerClass(RPCTestObject.registerRpcClass());
        rpcController.registerClass(RPCCalendar.registerRpcClass());
        rpcController.registerClass(WSController.registerRpcClass());

        JavascriptRpcBridge jsInterface = new JavascriptRpcBridge(rpcController);
        // The bridge is exposed to page scripts under the global name "sdk", so ad JavaScript
        // reaches the registered RPC classes through that object.
        wsWebView.addJavascriptInterface(jsInterface, "sdk");
    }

    private void setOnScrollChangedListener() {
        //This method checks if your view is in the visible area
        onScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {

            public void onScrollChanged() {
                // The null check matters because cleanUp clears the web view while scroll events
                // can still arrive.
                if (wsWebView != null) {
                    setViewable(wsWebView);
                }
            }

        };
    }

    public final void setOnAdCloseListener(OnAdCloseListener onAdCloseListener) {
        this.onAdCloseListener = onAdCloseListener;
    }

    private void createWSWebView() {
        wsWebView = new WSWebView(adWebViewContext, deviceInfo);
        wsWebView.setId(WEBVIEW_ID);
        LayoutParams webViewLayParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        wsWebView.setLayoutParams(webViewLayParam);
    }

    /**
     * Creates the close button to close the ad
     */
    private void createCloseButton() {
        closeButton = new ImageButton(adWebViewContext);
        // Width and height come from the same conversion, so the button is always square.
        RelativeLayout.LayoutParams layParam = new RelativeLayout.LayoutParams(IOUtils.getDpToPix(adWebViewContext, DEFAULT_BUTTON_WIDTH), IOUtils.getDpToPix(adWebViewContext, DEFAULT_BUTTON_WIDTH));
        // -1 equals RelativeLayout.TRUE, anchoring the button to the parent's right edge.
        layParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        closeButton.setLayoutParams(layParam);
        closeButton.setBackgroundDrawable(new BitmapDrawable(adWebViewContext.getResources(),
                ImageUtils.getImageBitMapData("modalClose")));
        // Starts GONE; only updateCloseButtonState makes it visible.
        closeButton.setVisibility(View.GONE);
    }

    private void registerEvents() {
        closeButton.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View view) {
                if (onAdCloseListener != null) {
                    onAdCloseListener.onAdClose();
                }
            }
        });
    }

    /**
     * Shows or hides the close button depending on whether the ad is closable
     */
    public final void updateCloseButtonState() {
        // Posted rather than run inline, so callers on other threads never touch the views
        // directly; cleanUp drops a post that is still pending.
        adWebViewHandler.post(new Runnable() {
            public void run() {
                if (isClosable) {
                    closeButton.setVisibility(View.VISIBLE);
                    closeButton.bringToFront();
                } else {
                    // INVISIBLE rather than the initial GONE, so the hidden button keeps its
                    // layout space.
                    closeButton.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public final void resetCloseButtonLayoutParameter() {
        // Rebuilds exactly the parameters from createCloseButton, undoing any layout changes made
        // to the button since.
        RelativeLayout.LayoutParams layParam = new RelativeLayout.LayoutParams(IOUtils.getDpToPix(adWebViewContext, DEFAULT_BUTTON_WIDTH), IOUtils.getDpToPix(adWebViewContext, DEFAULT_BUTTON_WIDTH));
        layParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        closeButton.setLayoutParams(layParam);
    }

    public final WSWebView getWSWebView() {
        return wsWebView;
    }

    public final boolean isClosable() {
        return isClosable;
    }

    /**
     * Sets whether the ad may be closed with the close button
     */
    public final void setClosable(boolean isClosable) {
        // Only stores the flag; the button changes only on the next updateCloseButtonState.
        this.isClosable = isClosable;
    }

    public final ImageButton getCloseButton() {
        return closeButton;
    }

    /**
     * Marks the web view as paused
     */
    public final void pauseWebView() {
        if (!isPaused && wsWebView != null) {
            isPaused = true;
        }
    }

    /**
     * Marks the web view as no longer paused
     */
    public final void resumeWebView() {
        if (isPaused && wsWebView != null) {
            isPaused = false;
        }
    }

    /**
     * Releases the web view, the close button drawable and the RPC controller
     */
    public final void cleanUp() {
        // Drops pending posts, such as a queued close button update, so none run after teardown.
        adWebViewHandler.removeCallbacksAndMessages(null);
        // From here, getWSWebView returns null and the scroll listener skips its work.
        this.wsWebView = null;
        this.closeButton.setBackgroundDrawable(null);
        pauseWebView();
        this.rpcController = null;
        parentViewSwitcherState = null;
    }

    /**
     * Checks whether the web view is in the visible area of this view and
     * notifies it of its viewable state.
     * @param wsWebView
     */
    private void setViewable(WSWebView wsWebView) {
        Rect r = new Rect();
        this.getHitRect(r);
        // getLocalVisibleRect overwrites r and returns true when any part of the web view is
        // visible, so every scroll reports true or false to it.
        if (wsWebView.getLocalVisibleRect(r)) {
            wsWebView.notifyViewableStateChanged(true);
        } else{
            wsWebView.notifyViewableStateChanged(false);
        }
    }

    

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and removing on detach keeps the tree observer from holding this
        // view after it leaves the window.
        super.getViewTreeObserver().addOnScrollChangedListener(onScrollChangedListener);
    }

    @Override
    protected final void onDetachedFromWindow() {
        // The listener is removed before super runs, while the same tree observer is still
        // reachable.
        super.getViewTreeObserver().removeOnScrollChangedListener(onScrollChangedListener);
        super.onDetachedFromWindow();
        // A detach during a parent view switcher transition keeps the ad alive for reattachment;
        // with no state set, cleanUp never runs from here.
        if( parentViewSwitcherState != null && !parentViewSwitcherState.isInTransition()){
            cleanUp();//! cleanup only on final detachment
        }
    }

    public final void setParentViewSwitcherState(ParentViewSwitcherState parentViewSwitcherState){
        this.parentViewSwitcherState = parentViewSwitcherState;
    }
}
