/*
 * Hosts ad web content in a WebView that is configured once at construction and always measures
 * itself at the width, height and scale last given to setViewSize. When MRAID mode is switched on,
 * every page start creates a new WSMraid, and page finish sends device features, screen size and
 * max size to the page before the ready event; the position setters later push ad geometry as
 * injected JavaScript. All scripts run through loadUrl posted on a Handler, so they can be
 * requested from any thread. Link taps are intercepted: calendar markers go to the event listener,
 * http(s) links open in the system viewer or an in-app ModalWebView, and other schemes become
 * Android intents. cleanUp releases everything and runs on detach unless the parent switcher
 * reports a transition.
 */
package com.bellemex.internal.views;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bellemex.AdSpace;
import com.bellemex.ParentViewSwitcherState;
import com.bellemex.internal.device.DeviceInfo;
import com.bellemex.internal.interfaces.ModalViewEventListener;
import com.bellemex.internal.interfaces.WSWebViewEventListener;
import com.bellemex.internal.mraid.OnCustomDismissListener;
import com.bellemex.internal.mraid.WSMraid;
import com.bellemex.internal.util.IOUtils;

import java.net.URLDecoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Final WebView subclass; its size comes only from the width, height and scale fields, never from
 * layout measure specs.
 */
public final class WSWebView extends WebView {

    /**
     * WebChromeClient reports progress from 0 to 100, so only a finished load reaches this value
     * and publishes the loaded event.
     */
    private static final int DEFAULT_FULL_LOADING = 100;
    /**
     * A calendar marker must split into exactly two space-separated tokens, a start value and an
     * end value, or it is ignored.
     */
    private static final int DEFAULT_CALENDAR_URL_COUNT = 2;
    private static final int DEFAULT_STYLE = 0;
    /**
     * Matched case-insensitively against the openInBrowser query parameter, so "true" and "True"
     * also count.
     */
    private static final String PARAMETER_VALUE_TRUE = "TRUE";
    private static final String PARAMETER_VALUE_YES = "YES";
    /**
     * Package-private; checked on detach to skip cleanup while a transition is in progress, and
     * handed to each modal view that gets opened.
     */
    ParentViewSwitcherState parentViewSwitcherState;
    /**
     * Must be true before a page starts loading, because onPageStarted only creates wsMraid while
     * this flag is set.
     */
    private boolean isMRAIDSupported = false; // Flag representing whether the content is in MRAID mode
    /**
     * Set to true when an in-app modal browser is opened; only the setter or resetWSWebView clear
     * it again.
     */
    private boolean isModalChildViewShowing = false;
    /**
     * Reported as the measured size in onMeasure, and used as the fallback ad size when the ad
     * space has no width or height yet.
     */
    private int width;
    private int height;
    /**
     * Passed to setInitialScale; it stays 0 until the three-argument setViewSize is called.
     */
    private int scale;
    private DeviceInfo deviceInfo;
    private ModalWebView modalView;
    /**
     * Replaced on every page start while MRAID is on; it is null before the first page and after
     * cleanUp, so most accessors check for null.
     */
    private WSMraid wsMraid;
    /**
     * Created in initAdWebView on the constructing thread; every injected script runs on that
     * thread's looper.
     */
    private Handler webViewUIHandler;
    private Context context;
    private WSWebViewEventListener wsWebViewEventListener;
    private ModalViewEventListener modalViewEventListener;
    /**
     * Last URL reported by onPageStarted; the chrome client uses it to ignore progress for
     * about:blank.
     */
    private String mWebViewUrl = null;

    /**
     * WSWebView constructor
     * Constructor for WSWebView
     *
     * @param context
     * @param attrs
     * @param defStyle
     * @param deviceInfo DeviceInfo
     */
    public WSWebView(Context context, AttributeSet attrs, int defStyle, DeviceInfo deviceInfo) {
        // All constructors end here; context and deviceInfo are stored so that the web clients
        // created in initAdWebView can read them during later page callbacks.
        super(context, attrs, defStyle);
        this.context = context;
        this.deviceInfo = deviceInfo;
        initAdWebView();
    }

    public WSWebView(Context context, DeviceInfo deviceInfo) {
        // No XML attributes and the default style 0.
        this(context, null, DEFAULT_STYLE, deviceInfo);
    }

    public WSWebView(Context context, AttributeSet attrs, DeviceInfo deviceInfo) {
        this(context, attrs, DEFAULT_STYLE, deviceInfo);
    }

    /**
     * Initializes common settings for the webView
     * When initializing the webView commonly used settings are set here
     */
    protected final void initAdWebView() {
        // A Handler built without a Looper binds to the current thread, so construction must
        // happen on a thread that has a looper, normally the UI thread.
        webViewUIHandler = new Handler();

        this.setBackgroundColor(Color.TRANSPARENT); // Initialize the background color to Transparent
        this.setHorizontalScrollBarEnabled(false); // Disable Horizontal Scrollbar
        this.setVerticalScrollBarEnabled(false); // Disable Vertical Scrollbar
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.getSettings().setLoadWithOverviewMode(true); // Load at max zoom out to use all available screen space
        // Ad content is fetched from the network on every load instead of from the cache.
        this.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.getSettings().setDomStorageEnabled(true);
        // setAllowUniversalAccessFromFileURLs exists only from API 16, so older devices skip the
        // call.
        if (Build.VERSION.SDK_INT >= 16) {
            this.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        enableDebuggingOnWebView();

        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Injected mraid.* calls and calendar markers depend on scripts running in the page.
        this.getSettings().setJavaScriptEnabled(true); // Enable Javascript
        // Geolocation is enabled, but AdWebChromeClient refuses every permission prompt.
        this.getSettings().setGeolocationEnabled(true); // Enable Geolocation
        setWebViewClient(new AdWebViewClient()); // Set WebviewClient to notify on certain events
        setWebChromeClient(new AdWebChromeClient()); // Set the WebChromeClient to listen
        this.resumeTimers(); // Resume timers

        // The handler consumes every long press, so the WebView's own long-press behaviour never
        // runs.
        WSWebViewLongClickHandler longClickHandler = new WSWebViewLongClickHandler(); // Enable long click handler
        setOnLongClickListener(longClickHandler); // Set onLongClickHandler

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void enableDebuggingOnWebView() {
    }

    /**
     * Sets webView size and initial scale
     *
     * @param width
     * @param height
     * @param scale
     */
    public final void setViewSize(int width, int height, int scale) {
        // Only this overload changes the scale; onMeasure reapplies the stored scale on every
        // measure pass.
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.setInitialScale(this.scale);
    }

    /**
     * Adjust webView size
     *
     * @param width
     * @param height
     */
    public final void setViewSize(int width, int height) {
        this.width = width;
        this.height = height;
        // Keeps the previously stored scale, which is 0 if the three-argument overload was never
        // called.
        this.setInitialScale(scale);
    }

    /**
     * This function sets the Current Position of the Ad in the mraid object
     * The Current Position defaults to the dimensions of the Ad before any resizing/expanding
     *
     * @see setMraidDefaultPosition
     */
    public final void setMraidCurrentPosition(AdSpace baseAdSpace) {
        // Does nothing unless MRAID mode is on. Example: an ad space at screen y 210 with a
        // 60-pixel status bar gives y 150 pixels, which is converted to MRAID points before it is
        // sent to the page.
        if (isMRAIDSupported) {
            try {
                JSONObject currentPositionJSonObject = new JSONObject();
                int[] adPosition = getAdDefaultLocation(baseAdSpace);
                int[] adSize = getAdDefaultSize(baseAdSpace);

                currentPositionJSonObject.put(
                        WSMraid.getCurrentPositionName(WSMraid.CURRENT_POSITION.X),
                        String.valueOf(IOUtils.convertDevicePixelToMraidPoint(adPosition[0], context)));

                currentPositionJSonObject.put(
                        WSMraid.getCurrentPositionName(WSMraid.CURRENT_POSITION.Y),
                        String.valueOf(IOUtils.convertDevicePixelToMraidPoint(adPosition[1], context)));

                currentPositionJSonObject.put(
                        WSMraid.getCurrentPositionName(WSMraid.CURRENT_POSITION.WIDTH),
                        String.valueOf(IOUtils.convertDevicePixelToMraidPoint(adSize[0], context)));

                currentPositionJSonObject.put(
                        WSMraid.getCurrentPositionName(WSMraid.CURRENT_POSITION.HEIGHT),
                        String.valueOf(IOUtils.convertDevicePixelToMraidPoint(adSize[1], context)));

                // The JSON text is wrapped in a single-quoted JavaScript string literal; the call
                // is posted and runs after the current UI work.
                this.injectJavaScript("mraid.setCurrentPosition('" + currentPositionJSonObject.toString() + "');");
            } catch (Exception e) {
            }
        }
    }

    /**
     * This function sets the Default Position of the Ad in the mraid object
     * The default position is the location and size of the ad space, falling back to the view size when the ad space has no size.
     *
     * @see setMraidCurrentPosition
     */
    public final void setMraidDefaultPosition(AdSpace baseAdSpace) {
        // Computes exactly the same location and size as setMraidCurrentPosition; the two differ
        // only in the key names and the mraid function called.
        if (isMRAIDSupported) {
            try {
                JSONObject defaultPositionJSonObject = new JSONObject();
                int[] adPosition = getAdDefaultLocation(baseAdSpace);
                int[] adSize = getAdDefaultSize(baseAdSpace);
                defaultPositionJSonObject.put(
                        WSMraid.getDefaultPositionName(WSMraid.DEFAULT_POSITION.X),
                        String.valueOf(IOUtils.convertDevicePixelToMraidPoint(adPosition[0], context)));

                defaultPositionJSonObject.put(
                        WSMraid.getDefaultPositionName(WSMraid.DEFAULT_POSITION.Y),
                        String.valueOf(IOUtils.convertDevicePixelToMraidPoint(adPosition[1], context)));

                defaultPositionJSonObject.put(
                        WSMraid.getDefaultPositionName(WSMraid.DEFAULT_POSITION.WIDTH),
                        String.valueOf(IOUtils.convertDevicePixelToMraidPoint(adSize[0], context)));

                defaultPositionJSonObject.put(
                        WSMraid.getDefaultPositionName(WSMraid.DEFAULT_POSITION.HEIGHT),
                        String.valueOf(IOUtils.convertDevicePixelToMraidPoint(adSize[1], context)));
                this.injectJavaScript("mraid.setDefaultPosition('" + defaultPositionJSonObject.toString() + "');");
            } catch (Exception e) {
            }
        }
    }


    /**
     * This function fires the MRAID sizeChange event
     */
    public final void fireMraidSizeChangeEvent() {
        // Sends the stored view width and height, not the ad space size; it expects wsMraid to
        // have been created by a page start.
        if (isMRAIDSupported) {
            wsMraid.fireSizeChangeEvent(width, height);
        }
    }

    /**
     * Method for injecting javascript function calls to this webView
     *
     * @param script Javascript function
     */
    public final synchronized void injectJavaScript(final String script) {
        // Posting makes this callable from any thread; the script runs later on the handler's
        // thread, and cleanUp drops any scripts still queued.
        webViewUIHandler.post(new Runnable() {
            public void run() {
                loadUrl("javascript:" + script);
            }
        });
    }

    /**
     * @return If there is a modal child view present (e.g. full screen ad, in app browser, calendar dialog...) return true false otherwise
     */
    public final boolean isModalChildViewShowing() {
        return isModalChildViewShowing;
    }

    /**
     * Sets state for a webview for whether or not there is a modal child view
     *
     * @param isModalChildViewShowing
     */
    public final void setModalChildViewShowing(boolean isModalChildViewShowing) {
        this.isModalChildViewShowing = isModalChildViewShowing;
    }

    /**
     * Sets MRAID functionality state
     *
     * @param isMRAIDSupported if present set to TRUE else FALSE
     */
    public final void setMraidCompliancy(boolean isMRAIDSupported) {
        this.isMRAIDSupported = isMRAIDSupported;
    }

    /**
     * Get list of name value pairs for expand properties
     * Name value pairs contain the width and height of an expanding ad
     *
     * @return expand properties for the ad
     */
    public final List<NameValuePair> getMraidExpandProperties() {
        // Unlike most MRAID accessors here, there is no null check, so wsMraid must already exist
        // from a page start.
        return wsMraid.getExpandProperties();
    }

    /**
     * The expand properties parameter contains all the necessary properties for expanding an ad content
     *
     * @param value properties of expandable ad content
     */
    public final void setMraidExpandProperties(String value) {
        // Also calls wsMraid directly, so it needs a page to have started in MRAID mode.
        wsMraid.setExpandProperties(value);
    }

    /**
     * Method for resetting WSWebView attributes
     */
    public final void resetWSWebView() {
        // Clears only the two flags; wsMraid, the listeners and the size fields are kept.
        this.isMRAIDSupported = false;
        this.isModalChildViewShowing = false;
    }

    /**
     * Returns initialized and parsed WSMraid object
     *
     * @return this.wsMraid object
     */
    public final WSMraid getWSMraid() {
        return wsMraid;
    }

    /**
     * Method for setting state
     *
     * @param value modification for MRAID state, according to MRAID specification
     */
    public final void notifyMraidStateChange(WSMraid.STATES value) {
        if (wsMraid != null) {
            wsMraid.setState(value);
        }
    }

    public final WSMraid.STATES getMraidState() {
        // While no page has created a WSMraid, LOADING is reported.
        WSMraid.STATES returnState = WSMraid.STATES.LOADING;
        if (wsMraid != null) {
            returnState = wsMraid.getState();
        }
        return returnState;
    }

    /**
     * Returns the state whether there is an expanded ad or not (HIDDEN, DEFAULT) and orientation if expanded (PORTRAIT, LANDSCAPE, NONE)
     *
     * @return expandState
     */
    public final WSMraid.EXPAND_STATES getMraidExpandState() {
        // Without a WSMraid the expand state reports NONE.
        WSMraid.EXPAND_STATES returnState = WSMraid.EXPAND_STATES.NONE;
        if (wsMraid != null) {
            returnState = wsMraid.getExpandState();
        }
        return returnState;
    }

    /**
     * Sets MRAID expand states in case of modifications, like changing orientation etc
     *
     * @param state
     */
    public final void setMraidExpandState(WSMraid.EXPAND_STATES state) {
        if (wsMraid != null) {
            wsMraid.setExpandState(state);
        }
    }

    /**
     * Method for firing MRAID onError event
     *
     * @param action  that caused the error
     * @param message describing the error
     */
    public final void onMraidError(String action, String message) {
        if (wsMraid != null) {
            wsMraid.fireErrorEvent(action, message);
        }
    }

    /**
     * Gets the supported MRAID version
     *
     * @return version
     */
    public final String getSupportedMraidVersion() {
        if (wsMraid != null) {
            return wsMraid.getVersion();
        }
        // An empty string means no WSMraid exists yet.
        return "";
    }

    /**
     * Notifies viewable state if changed
     *
     * @param viewable if view is viewable
     */
    public final void notifyViewableStateChanged(boolean viewable) {
        if (wsMraid != null) {
            wsMraid.setViewable(viewable);
        }
    }

    /**
     * getMraidPlacementType placement type for ad
     *
     * @return placement type
     */
    public final WSMraid.PLACEMENT_TYPES getMraidPlacementType() {
        // Without a WSMraid the placement type defaults to INLINE.
        WSMraid.PLACEMENT_TYPES placementTypes = WSMraid.PLACEMENT_TYPES.INLINE;
        if (wsMraid != null) {
            placementTypes = wsMraid.getPlacementType();
        }
        return placementTypes;
    }

    /**
     * Sets MRAID placement type
     *
     * @param value modification for MRAID placement type
     */
    public final void setMraidPlacementType(WSMraid.PLACEMENT_TYPES value) {
        if (wsMraid != null) {
            wsMraid.setPlacementType(value);
        }
    }

    /**
     * Overrides default onMeasure
     */
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored, so the view measures 0 by 0 until setViewSize
        // has been called.
        this.setMeasuredDimension(width, height);
        this.setInitialScale(scale);
    }

    /**
     * Set listener to listen to certain WSWebView events
     *
     * @param wsWebViewEventListener WSWebViewEventListener
     */
    public final void setWSWebViewEventListener(WSWebViewEventListener wsWebViewEventListener) {
        this.wsWebViewEventListener = wsWebViewEventListener;
    }

    /**
     * Add ModalViewEventListener
     *
     * @param modalViewEventListener ModalViewEventListener
     */
    public final void setModalViewEventListener(ModalViewEventListener modalViewEventListener) {
        this.modalViewEventListener = modalViewEventListener;
    }

    /**
     * Publishes/Notifies to all its event listeners when an url is fully loaded
     */
    private void publishUrlLoaded() {
        // Does nothing when no listener is set, and after cleanUp has cleared it.
        if (wsWebViewEventListener != null) {
            wsWebViewEventListener.onUrlFullyLoaded();
        }
    }

    /**
     * Publishes/Notifies to all its event listeners when a calendar ad is clicked
     */
    private void publishCalendarAdClicked(String startDate, String endDate) {
        if (wsWebViewEventListener != null) {
            wsWebViewEventListener.onCalendarAdClicked(startDate, endDate);
        }
    }

    /**
     * CleanUp variables before destroying
     */
    public final void cleanUp() {
        // Order matters: the modal view is released first, loading stops, queued scripts are
        // dropped, and both clients are detached before about:blank loads, so that load reaches
        // none of this class's callbacks.
        if (modalView != null) {
            modalView.cleanUp();
        }
        this.stopLoading();
        // A null token removes every pending callback and message, including injectJavaScript
        // runnables that have not run yet.
        webViewUIHandler.removeCallbacksAndMessages(null);
        setWebViewClient(null);
        setWebChromeClient(null);
        wsWebViewEventListener = null;
        modalViewEventListener = null;
        this.loadUrl("about:blank");
        // After this the view is unusable for MRAID or links: context, deviceInfo and wsMraid are
        // all null.
        context = null;
        deviceInfo = null;
        wsMraid = null;
        parentViewSwitcherState = null;
    }

    /**
     * This function closes the modal view;
     */
    private void closeModalView() {
        // Dismisses the most recently created modal view; it is reached only from that modal's
        // dismiss button.
        modalView.dismiss();
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleanup is skipped while the parent reports a transition, so the view survives being
        // moved between parents; without a switcher state it is never cleaned up here.
        if (parentViewSwitcherState != null && (!parentViewSwitcherState.isInTransition())) {
            cleanUp();
        }
    }

    private int[] getAdDefaultLocation(AdSpace blowUpAdSpace) {
        // Screen coordinates come from the ad space, then the status bar height is subtracted from
        // y so the position is relative to the area below the status bar.
        int[] blowUpLocation = {0, 0};
        blowUpAdSpace.getLocationOnScreen(blowUpLocation);
        blowUpLocation[1] = blowUpLocation[1] - deviceInfo.getStatusBarHeight();
        return blowUpLocation;
    }

    private int[] getAdDefaultSize(AdSpace blowUpAdSpace) {
        // Example: an ad space laid out at width 0 and height 250 in a view set to 320 gives {320,
        // 250}; each dimension falls back on its own.
        int[] blowUpSize = {0, 0};

        blowUpSize[0] = blowUpAdSpace.getWidth();
        blowUpSize[1] = blowUpAdSpace.getHeight();

        if (blowUpSize[0] == 0) {
            blowUpSize[0] = width;
        }
        if (blowUpSize[1] == 0) {
            blowUpSize[1] = height;
        }

        return blowUpSize;
    }

    public final void setParentViewSwitcherState(ParentViewSwitcherState parentViewSwitcherState) {
        this.parentViewSwitcherState = parentViewSwitcherState;
    }

    /**
     * WSWebViewLongClickHandler class
     */
    class WSWebViewLongClickHandler implements OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // Returning true marks the long click as handled.
            return true;
        }
    }

    /**
     * AdWebChromeClient class
     */
    class AdWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress for about:blank, compared ignoring case, never counts as a loaded URL.
            if (mWebViewUrl != null) {
                if (mWebViewUrl.equalsIgnoreCase("about:blank")) {
                    return;
                }
            }

            if (newProgress >= DEFAULT_FULL_LOADING) {
                publishUrlLoaded();
            }
            // The superclass is called for every progress value, including ones that published a
            // load.
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Every origin is refused, and retain is false, so the same origin is refused again on
            // its next request.
            callback.invoke(origin, false, false);
        }

    }

    /**
     * AdWebViewClient class
     */
    class AdWebViewClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            if (url.startsWith("/*SDK Calendar ")) {
                String[] parts = (url.replace("/*SDK Calendar ", "").replace("*/", "")).split(" ");
                // split never returns null; a marker with one or three tokens is dropped silently.
                if ((parts != null) && (parts.length == DEFAULT_CALENDAR_URL_COUNT)) {
                    publishCalendarAdClicked(parts[0], parts[1]);
                }
            } else {
                super.onLoadResource(view, url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Always returns true, so the WebView itself never follows a link; every URL is either
            // handled below or dropped, and a null URL is simply consumed.
            if (url != null) {
                // The decoded copy is used for marker and prefix tests, while the Uri and every
                // intent use the raw URL.
                String decodedUrl = URLDecoder.decode(url); // Decode
                Uri uri = Uri.parse(url); // Parse to Uri

                // The marker may appear anywhere in the decoded URL, and the last occurrence is
                // parsed; with no listener, a marker URL falls through to scheme handling instead.
                if ((decodedUrl.contains("/*SDK Calendar ")) && (wsWebViewEventListener != null)) {
                    String[] parts = (decodedUrl.substring(decodedUrl.lastIndexOf("/*SDK Calendar")))
                            .replace("/*SDK Calendar ", "").replace("*/", "").split(" ");
                    if ((parts != null) && (parts.length == DEFAULT_CALENDAR_URL_COUNT)) {
                        publishCalendarAdClicked(parts[0], parts[1]);
                    }
                } else {
                    // The scheme is compared case-sensitively against lowercase http and https.
                    if ((uri.getScheme().equals("http")) || (uri.getScheme().equals("https"))) {

                        Intent intent;

                        //Open it right away in the browser
                        if ((uri.getQueryParameter("openInBrowser") != null) &&
                                (uri.getQueryParameter("openInBrowser")
                                        .equalsIgnoreCase(PARAMETER_VALUE_YES) ||
                                        uri.getQueryParameter("openInBrowser")
                                                .equalsIgnoreCase(PARAMETER_VALUE_TRUE))) {
                            // An openInBrowser value of yes or true hands the link to whichever
                            // app resolves ACTION_VIEW.
                            intent = new Intent(Intent.ACTION_VIEW, uri);
                            getContext().startActivity(intent);
                        } else {
                            // Any other web link opens in an in-app modal browser, but only when a
                            // modal listener is set; otherwise the tap is dropped.
                            if (modalViewEventListener != null) {
                                modalView = new ModalWebView(context, false);
                                modalView.setParentViewSwitcherState(parentViewSwitcherState);
                                // Marked as showing before the page loads; nothing in this class
                                // clears the flag when the modal closes.
                                setModalChildViewShowing(true);
                                // Only the dismiss button does something: it closes the modal
                                // through closeModalView.
                                modalView.setCustomDismissListener(new OnCustomDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                    }

                                    @Override
                                    public void onDismissing(DialogInterface dialog) {
                                    }

                                    @Override
                                    public void onDismissButtonClicked() {
                                        closeModalView();
                                    }
                                });
                                modalView.setModalViewEventListener(modalViewEventListener);
                                modalView.setControlBarVisible(true);
                                // The modal loads the raw, undecoded URL.
                                modalView.loadUrl(url, false);
                            }
                        }
                    } else {
                        Intent intent;
                        // tel: opens the dialer with the number, sms: opens a compose screen, and
                        // mailto: becomes a send intent.
                        if (decodedUrl.startsWith("tel:")) {
                            intent = new Intent(Intent.ACTION_DIAL, uri);
                        } else if (decodedUrl.startsWith("sms:")) {
                            intent = new Intent(Intent.ACTION_SENDTO, uri);
                        } else if (decodedUrl.startsWith("mailto:")) {
                            // Everything after the first "mailto:" becomes the recipient,
                            // including any query part such as subject parameters.
                            String emailAddress = decodedUrl.replaceFirst("mailto:", "");
                            intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("message/rfc822");
                            if (emailAddress != null) {
                                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
                            }
                            intent.putExtra(Intent.EXTRA_SUBJECT, "");
                            intent.putExtra(Intent.EXTRA_TEXT, "");
                        } else {
                            // Every other scheme is handed to ACTION_VIEW with the raw Uri.
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(uri);
                        }

                        // When no app can handle the intent, the exception is swallowed and the
                        // link is still consumed.
                        try {
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            //If there are no application to receive this URL. Ignore it
                        }
                    }
                }
            }

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each new page replaces wsMraid, so MRAID state from the previous page does not carry
            // over.
            WSWebView.this.mWebViewUrl = url;
            if (isMRAIDSupported) {
                wsMraid = new WSMraid(context, WSWebView.this);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Device features, screen size and max size are all requested before fireReadyEvent,
            // so the page has its sizes when told MRAID is ready.
            if (isMRAIDSupported) {
                try {
                    wsMraid.setDeviceFeatures();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // populate screenSize
                try {
                    JSONObject currentPositionJSonObject = new JSONObject();
                    // Device dimensions arrive as strings; a value that is not a number throws
                    // here, and the screen size step is then skipped.
                    int screenWidth = Integer.parseInt(deviceInfo.getDeviceWidth());
                    int screenHeight = Integer.parseInt(deviceInfo.getDeviceHeight());
                    currentPositionJSonObject.put(
                            WSMraid.getScreenSizeName(WSMraid.SCREEN_SIZE.WIDTH),
                            String.valueOf(IOUtils.convertDevicePixelToMraidPoint(screenWidth, context)));

                    currentPositionJSonObject.put(
                            WSMraid.getScreenSizeName(WSMraid.SCREEN_SIZE.HEIGHT),
                            String.valueOf(IOUtils.convertDevicePixelToMraidPoint(screenHeight, context)));

                    injectJavaScript("mraid.setScreenSize('" + currentPositionJSonObject.toString() + "');");
                } catch (Exception e) {
                }
                // populate maxSize
                try {
                    JSONObject currentPositionJSonObject = new JSONObject();
                    // Max size uses the content display width and the device height minus the
                    // status bar; for example 1920 minus 75 gives 1845 pixels before conversion to
                    // MRAID points.
                    int screenWidth = deviceInfo.getContentDisplayWidth();
                    int screenHeight = Integer.parseInt(deviceInfo.getDeviceHeight()) - deviceInfo.getStatusBarHeight();

                    currentPositionJSonObject.put(WSMraid.getMaxSizeName(WSMraid.MAX_SIZE.WIDTH),
                            String.valueOf(IOUtils.convertDevicePixelToMraidPoint(screenWidth, context)));

                    currentPositionJSonObject.put(WSMraid.getMaxSizeName(WSMraid.MAX_SIZE.HEIGHT),
                            String.valueOf(IOUtils.convertDevicePixelToMraidPoint(screenHeight, context)));

                    injectJavaScript("mraid.setMaxSize('" + currentPositionJSonObject.toString() + "');");
                } catch (Exception e) {
                }

                // Runs even if either size step failed, as long as wsMraid exists from the page
                // start.
                wsMraid.fireReadyEvent(); // Notify the web content of the readiness of the MRAID code
            }
        }
    }
}
