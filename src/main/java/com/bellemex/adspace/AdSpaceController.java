/*
 * Drives one ad space view: it builds the view tree, fetches and shows ads, and forwards SDK
 * events to the publisher's listeners. The constructors fill an AdSpaceModel, start provisioning
 * and, once the mandatory capabilities are present, build the views. Two web views are stacked in
 * a switcher, so one shows the current ad while the other loads the next one. Ad data arrives
 * through runAdCallback. That call resets the space and loads the HTML, and when the web view
 * reports a full load, animations run and the two views swap roles. Most listener calls are posted
 * to adUIHandler, so they reach publishers on that handler's looper, and cleanUp drops every post
 * still pending.
 */
package com.bellemex.adspace;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import com.bellemex.AdInfo;
import com.bellemex.AdSpace;
import com.bellemex.ParentViewSwitcherState;
import com.bellemex.adspace.handlers.AdAudioMediaHandler;
import com.bellemex.adspace.handlers.AdHandler;
import com.bellemex.adspace.handlers.AdInfoHandler;
import com.bellemex.adspace.handlers.AdMediaHandler;
import com.bellemex.adspace.handlers.AdQueueHandler;
import com.bellemex.adspace.handlers.AdVideoMediaHandler;
import com.bellemex.adspace.handlers.DefaultAdSpaceActionHandler;
import com.bellemex.adspace.handlers.JSHandler;
import com.bellemex.adspace.helpers.AttributesParseHelper;
import com.bellemex.adspace.helpers.SidHelper;
import com.bellemex.adspace.helpers.SplashDialogHelper;
import com.bellemex.adspace.listeners.DefaultNuanceVoiceListener;
import com.bellemex.adspace.listeners.DefaultWSMraidActionListener;
import com.bellemex.adspace.listeners.ListenerDispatch;
import com.bellemex.adspace.listeners.WSAdViewSwitchEventListener;
import com.bellemex.adspace.models.AdBehaviour;
import com.bellemex.adspace.models.AdEndAction;
import com.bellemex.adspace.models.AdSpaceFrame;
import com.bellemex.adspace.models.AdState;
import com.bellemex.adspace.models.AnimationDirection;
import com.bellemex.adspace.models.MediaType;
import com.bellemex.adspace.models.PrefetchStatus;
import com.bellemex.adspace.models.RunTaskState;
import com.bellemex.adspace.runnables.CalendarHandlerRunnable;
import com.bellemex.adspace.runnables.CloseAdRunnable;
import com.bellemex.adspace.runnables.CollapseAdRunnable;
import com.bellemex.adspace.runnables.ExpandAdRunnable;
import com.bellemex.adspace.runnables.InitializationRunner;
import com.bellemex.adspace.runnables.VideoRunnable;
import com.bellemex.exception.ExceptionTypes;
import com.bellemex.exception.NoSIDFoundException;
import com.bellemex.exception.NotSufficientPermissionException;
import com.bellemex.exception.WSException;
import com.bellemex.interfaces.AdAnimationEventListener;
import com.bellemex.interfaces.AdErrorEventListener;
import com.bellemex.interfaces.AdEventListener;
import com.bellemex.interfaces.AdMediaEventListener;
import com.bellemex.internal.animation.AdAnimationController;
import com.bellemex.internal.capability.CapabilityManager;
import com.bellemex.internal.device.DeviceInfo;
import com.bellemex.internal.entity.AVMediaObject;
import com.bellemex.internal.entity.AdAnimationObject;
import com.bellemex.internal.entity.AdDimensionObject;
import com.bellemex.internal.entity.AudioObject;
import com.bellemex.internal.entity.SpeechKitInfo;
import com.bellemex.internal.entity.VideoObject;
import com.bellemex.internal.interfaces.AdSoundsEventListener;
import com.bellemex.internal.interfaces.ModalViewEventListener;
import com.bellemex.internal.interfaces.ProvisionCompletionListener;
import com.bellemex.internal.interfaces.WSAnimationListener;
import com.bellemex.internal.interfaces.WSWebViewEventListener;
import com.bellemex.internal.managers.ProvisionManager;
import com.bellemex.internal.managers.WSLocationListener;
import com.bellemex.internal.managers.WSLocationManager;
import com.bellemex.internal.media.AudioPlayer;
import com.bellemex.internal.mraid.WSMraid;
import com.bellemex.internal.mraid.WSMraidAdController;
import com.bellemex.internal.util.StringUtils;
import com.bellemex.internal.views.AdVideoView;
import com.bellemex.internal.views.AdWebView;
import com.bellemex.internal.views.SplashDialog;
import com.bellemex.internal.views.WSViewSwitcher;
import com.bellemex.internal.views.WSWebView;
import com.bellemex.internal.views.avrpc.AvInstanceHandler;
import com.bellemex.internal.views.avrpc.AvPlayerStateHandler;
import com.bellemex.internal.views.avrpc.RPCAudioController;
import com.bellemex.internal.voice.NuanceVoiceAdController;

import java.util.HashMap;
import java.util.Map;

public class AdSpaceController {

    /**
     * Shared state for this ad space: behaviour flags, current ad info, dimensions, frame, device
     * info, the exception log and the ad manager.
     */
    private final AdSpaceModel model;
    /**
     * Video view placed as the second child of parentAdViewSwitcher; it is null after cleanUp.
     */
    public AdVideoView adVideoPlayer;
    /**
     * Holds the two ad web views; showNext swaps which of them is visible.
     */
    private WSViewSwitcher adViewSwitcher;
    /**
     * Two-child switcher: child 0 is adViewSwitcher and child 1 is the video layout, and
     * showVideoView toggles between them.
     */
    private ViewSwitcher parentAdViewSwitcher;
    /**
     * Holds the publisher listeners; every publish method checks for null first, because any
     * listener may be unset or cleared by resetListeners.
     */
    private ListenerDispatch listenerDispatch;
    private WSLocationManager wsLocationManager;
    private SplashDialog splashDialog;
    private AudioPlayer audioPlayer;
	private AdAnimationController adAnimationController;
    private NuanceVoiceAdController nuanceVoiceAdController;
    /**
     * Double buffer: currentAdWebView is on screen and nextAdWebView receives the next ad's HTML,
     * and both are re-read from adViewSwitcher after each switch.
     */
    private AdQueueHandler queueHandler;
    private AdHandler adHandler;
    private AdMediaHandler mediaHandler;
    private CapabilityManager capabilityManager;
    private WSMraidAdController wsMraidAdController;
    private AdWebView currentAdWebView, nextAdWebView;
    private AvInstanceHandler avInstanceHandler;
    private AvPlayerStateHandler avPlayerStateHandler;

    /**
     * Set by publishAdClosed and setAdSpaceClosed and cleared by resetAdSpace, and
     * onModalViewDismissed reads it to publish a closed event that was held back.
     */
    private boolean isAdSpaceClosed = false;
    private boolean isAdSpacePaused = false;
    private final AdSpace adSpace;
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that builds the controller, and that thread must have a looper.
     */
    private Handler adUIHandler;
    /**
     * One state object passed to both web views, the splash dialog helper and the MRAID
     * controller, so they all see the same parent switcher state.
     */
    ParentViewSwitcherState parentViewSwitcherState;

    /**
     * Used for layout inflation: it starts with an empty SID and autoStart, autoUpdate and GPS all
     * on, and then lets the XML attributes override those defaults.
     */
    protected AdSpaceController(AdSpace adSpace, AttributeSet attributes) {
        this.adSpace = adSpace;
        model = new AdSpaceModel();
        model.setSidHelper(new SidHelper(""));
        model.setAdBehaviour(new AdBehaviour(true, true, true));
        commonInitialization();
        // Attributes are parsed after commonInitialization, so the helper finds the model,
        // handlers and views already in place.
        new AttributesParseHelper(this).parseAttributeSet(getAdContext(), attributes);
    }

    /**
     * Programmatic constructor: the caller supplies the SID and the three behaviour flags
     * directly.
     */
    protected AdSpaceController(AdSpace adSpace, String sid, boolean autoStart, boolean autoUpdate, boolean gpsEnabled) {
        this.adSpace = adSpace;
        model = new AdSpaceModel();
        model.setSidHelper(new SidHelper(sid));
        model.setAdBehaviour(new AdBehaviour(autoStart, autoUpdate, gpsEnabled));
        commonInitialization();
        // The capability manager only exists once commonInitialization has run, so the publisher's
        // GPS choice is recorded after it.
        capabilityManager.setGPSEnabledByPublisher(gpsEnabled);
    }

    /**
     * The order matters here: adUIHandler must exist before provisionAdSpace posts through it, and
     * the views are built only if the mandatory capabilities are present. If they are missing, the
     * failure goes to the exception log instead.
     */
    private void commonInitialization() {
		adHandler = new AdHandler(this);
		Context context = getAdContext();
        queueHandler = new AdQueueHandler();
        model.initialize(context, this);
        listenerDispatch = new ListenerDispatch();
        avInstanceHandler = new AvInstanceHandler();
        adUIHandler = new Handler();
        capabilityManager = new CapabilityManager();
        // Provisioning either posts the InitializationRunner at once or waits for the shared
        // ProvisionManager, so initialization always runs later as a posted task and not inside
        // this call.
        provisionAdSpace();

        // Without the mandatory capabilities no views are created, so the view fields stay null.
        if(hasRequiredPermissions()) {
            configureAdSpaceComponents();
        }
    }

    /**
     * Runs the InitializationRunner exactly once: it is posted at once when the device is already
     * provisioned, otherwise it is posted from the completion callback.
     */
    private void provisionAdSpace() {
        final ProvisionManager prv = ProvisionManager.sharedInstance(model.getDeviceInfo());
        ProvisionCompletionListener provisionCompletionListener = new ProvisionCompletionListener() {

            @Override
            public void onProvisionComplete() {
                // The listener removes itself before posting, so a later provisioning completion
                // on the shared manager cannot start initialization a second time.
                prv.removeProvisionCompleteListener(this);
                adUIHandler.post(new InitializationRunner(AdSpaceController.this));
            }
        };

        if(prv.isProvisioned()) {
            adUIHandler.post(new InitializationRunner(this));
        } else {
            prv.addProvisionCompleteListener(provisionCompletionListener);
            prv.provision();
        }
    }

    /**
     * Builds the view tree. The parent switcher holds the ad switcher, which holds two web views,
     * and after it the video layout. Everything is added to the AdSpace before location events are
     * registered and the expand direction is worked out.
     */
    public void configureAdSpaceComponents() {

        // Must be created before the web views, because createAdWebView hands this instance to
        // each of them.
        parentViewSwitcherState = new ParentViewSwitcherState();

        Context context = getAdContext();
        RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        parentAdViewSwitcher = new ViewSwitcher(context);
        parentAdViewSwitcher.setId(model.PARENT_VIEW_SWITCHER_ID);
        parentAdViewSwitcher.setLayoutParams(parentLayoutParams);
        // With setMeasureAllChildren(false) the switcher sizes itself from visible children only,
        // so the hidden video layout does not inflate the ad's height.
        parentAdViewSwitcher.setMeasureAllChildren(false);

        adViewSwitcher = new WSViewSwitcher(context, adUIHandler);
        adViewSwitcher.setLayoutParams(parentLayoutParams);
        adViewSwitcher.setMeasureAllChildren(false);
        adViewSwitcher.setNoneAnimatedAdViewSwitchListerner(new WSAdViewSwitchEventListener(this));

        // The voice controller must exist before the web views are created, because
        // createAdWebView registers it as a JavaScript interface.
        initializeNuanceVoiceAdController();
        currentAdWebView = createAdWebView(context);
        nextAdWebView = createAdWebView(context);

        adViewSwitcher.addView(currentAdWebView);
        adViewSwitcher.addView(nextAdWebView);
        parentAdViewSwitcher.addView(adViewSwitcher);

        adVideoPlayer = createVideoView();
        RelativeLayout videoPlayerLayout = new RelativeLayout(context);
        videoPlayerLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        videoPlayerLayout.addView(adVideoPlayer);
        parentAdViewSwitcher.addView(videoPlayerLayout);

        wsLocationManager = new WSLocationManager(context);
        model.setAdAnimation(new AdAnimationObject());
        // The animation controller must exist before calculateAdExpandDirection, which passes the
        // chosen direction to it.
        adAnimationController = new AdAnimationController();
        adSpace.addView(parentAdViewSwitcher);
        model().getAdManager().setAdSpaceActionController(new DefaultAdSpaceActionHandler(this));
        registerWsLocationManagerEvents();
        calculateAdExpandDirection();
        // The frame top is set by calculateAdExpandDirection just above, so deltaY is the ad
        // space's on-screen y coordinate.
        adAnimationController.addAnimationParams("deltaY", String.valueOf(model().getFrame().getTop()));
    }

    /**
     * Lets the sounds listener act on the ad end first, then returns whatever default end action
     * the model holds at that moment.
     */
    public AdEndAction retrieveAdEndAction(){
        if (listenerDispatch.getAdSoundsEventListener() != null){
            listenerDispatch.getAdSoundsEventListener().onPerformAdEndAction(adSpace);
        }
        return model.getDefaultAdEndAction();
    }

    public void setAdEndAction(AdEndAction defaultAdEndAction){
        this.model().setDefaultAdEndAction(defaultAdEndAction);
    }

    public void setAdSoundsEvenetListener(AdSoundsEventListener l){
        listenerDispatch.setAdSoundsEventListener(l);
    }

    /**
     * wsLocationManager is null after cleanLocationManager, so this becomes a no-op once the
     * controller has been cleaned up.
     */
    private void registerWsLocationManagerEvents() {
        if(wsLocationManager == null) {
            return;
        }
        // Location updates follow the fine-location permission, not the publisher's flag; without
        // the permission updates are cancelled and the listener is removed.
        if(isGPSEnabled()) {
            wsLocationManager.setLocationListener(new LocationChangeListener());
        } else {
            wsLocationManager.cancelLocationUpdates();
            wsLocationManager.setLocationListener(null);
        }
    }

    /**
     * Picks the expand direction from where the ad space sits on screen. For example, with a
     * device height of 800 and a frame top of 300, 300 is less than 400, so the ad expands DOWN
     * and collapses UP. With a top of 500 it expands UP and collapses DOWN.
     */
    private void calculateAdExpandDirection() {
        int[] location = new int[2];
        getAdSpace().getLocationOnScreen(location);
        model().getFrame().setOrigin(location[0], location[1]);
        int deviceHeight = 0;
        // When the reported height is 0 or less, no direction is set, and the behaviour and
        // animation controller keep their earlier values.
        if((deviceHeight = Integer.valueOf(model().getDeviceInfo().getDeviceHeight())) > 0) {
            if((deviceHeight/2) > model().getFrame().getTop()) {
                model().getAdBehaviour().setExpandDirection(AnimationDirection.DOWN);
                model().getAdBehaviour().setCollapsedDirection(AnimationDirection.UP);
            } else {
                model().getAdBehaviour().setExpandDirection(AnimationDirection.UP);
                model().getAdBehaviour().setCollapsedDirection(AnimationDirection.DOWN);
            }
            adAnimationController.setExpandDirection(model().getAdBehaviour().getExpandDirection());
        }
    }

    /**
     * A failure here is only logged in the model, not published, because no error listener can be
     * registered yet during construction. publishExistingExceptionLog delivers it later.
     */
    public boolean hasRequiredPermissions() {
        if (!CapabilityManager.hasMandatoryCapabilities(getAdContext())) {
            model().addExceptionLog(new NotSufficientPermissionException());
            return false;
        }
        return true;
    }

    /**
     * A blank SID is published as an error at once and reported as invalid, so callers such as
     * setSID skip resetting the ad manager.
     */
    public boolean checkValidSid() {
    	if (StringUtils.isBlank(model().getSidHelper().getSid())) {
            publishErrorRaised(new NoSIDFoundException());
            return false;
        }
        return true;
    }

    /**
     * Publishes every logged exception, then empties the log so no exception is delivered twice.
     * Each error reaches the listener through a post, so it arrives after this method returns.
     */
    public void publishExistingExceptionLog() {
        for (WSException exception : model().getExceptionLogHolder()) {
            publishErrorRaised(exception);
        }
        model().getExceptionLogHolder().clear();
    }

    /**
     * Restarts the ad manager with the current SID and user location; it is called after any
     * setting that changes ad requests.
     */
    private void resetAdManager() {
    	if (model().getAdManager() != null) {
    		model().getAdManager().reset(model.getSid(), model.getUserCurrentLocation());
    	}
    }

    public void setAdEventListener(AdEventListener adEventListener) {
        listenerDispatch.setAdEventListener(adEventListener);
    }

    public void setAdAnimationEventListener(AdAnimationEventListener animationEventListener) {
        listenerDispatch.setAnimationEventListener(animationEventListener);
    }

    public void setAdErrorEventListener(AdErrorEventListener errorEventListener) {
        listenerDispatch.setErrorEventListener(errorEventListener);
    }

    /**
     * Replaces the AV player state handler as well, so controllers registered afterwards report to
     * the new media listener.
     */
    public void setAdMediaEventListener(AdMediaEventListener mediaEventListener) {
        listenerDispatch.setMediaEventListener(mediaEventListener);
        avPlayerStateHandler = new AvPlayerStateHandler(mediaEventListener, adSpace);
    }
    /**
     * Each web view exposes the controller's JSHandler as "ad" and the voice controller as
     * "wr_ad". It reports load completion through the event listener and modal views through the
     * modal listener.
     */
    @SuppressLint("JavascriptInterface")
	private AdWebView createAdWebView(Context context) {
        AdWebView adWebView = new AdWebView(adSpace, context, model.getDeviceInfo());
        adWebView.setParentViewSwitcherState(parentViewSwitcherState);
        WSWebView webView = adWebView.getWSWebView();
        webView.setParentViewSwitcherState(parentViewSwitcherState);
        webView.addJavascriptInterface(new JSHandler(this), "ad");
        webView.addJavascriptInterface(nuanceVoiceAdController, "wr_ad");
        webView.setWSWebViewEventListener(getWSWebViewEventListener());
        webView.setModalViewEventListener(getModalViewEventListener());
        return adWebView;
    }

    private AdVideoView createVideoView() {
        AdVideoView videoView = new AdVideoView(getAdContext(), model.getDeviceInfo());
        return videoView;
    }

    private void createSplashDialog() {
        splashDialog = new SplashDialogHelper(this, parentAdViewSwitcher, parentViewSwitcherState).createSplashDialog();
    }

    public void removeViewFromAdSpace(ViewSwitcher view) {
   		adSpace.removeView(view);
    }

    /**
     * Attaches MRAID to the view that holds the ad just loaded: the current view on the first
     * load, otherwise the next view, which matches where loadContent puts the HTML.
     */
    public void initializeMraidAdController() {
    	WSWebView webView = model.getAdBehaviour().isFirstLoad() ? currentAdWebView.getWSWebView() : nextAdWebView.getWSWebView();
		webView.setMraidCompliancy(true);

    	wsMraidAdController = new WSMraidAdController(getAdContext(), adSpace, 
    			model.getDeviceInfo(), parentAdViewSwitcher, webView, model.getAdDimension(), model.getAdManager());
        wsMraidAdController.setModalViewEventListener(getModalViewEventListener());
        wsMraidAdController.setWSMraidActionListener(new DefaultWSMraidActionListener(this));
        wsMraidAdController.setParentViewSwitcherState(parentViewSwitcherState);
    }

    private void initializeNuanceVoiceAdController() {
        nuanceVoiceAdController = new NuanceVoiceAdController(model.getDeviceInfo());
        nuanceVoiceAdController.setNuanceVoiceListener(new DefaultNuanceVoiceListener(this));
    }

    /**
     * Visibility is applied to the whole AdSpace, not to the inner switchers.
     */
    private void changeVisibility(int visible) {
        adSpace.setVisibility(visible);
    }

    private void hideAdLayout() {
    	changeVisibility(View.GONE);
    }

    private void showAdLayout() {
    	changeVisibility(View.VISIBLE);
    }

    /**
     * Expansion runs as a runnable posted with a 1 ms delay, so it always runs on the UI handler's
     * looper, after this call returns.
     */
    public void expandAdView() {
    	adUIHandler.postDelayed(new ExpandAdRunnable(this), 1);
    }

    public void collapseAdView() {
    	adUIHandler.postDelayed(new CollapseAdRunnable(this), 1);
    }
    
    /**
     * The video is started from the UI handler, so callers on other threads can request playback.
     */
    public void playVideo(String cropMode, String controls, boolean autoPlay, boolean closable, int videoWidth, int videoHeight) {
        VideoRunnable r = new VideoRunnable(this, cropMode, controls, autoPlay, closable, videoWidth, videoHeight);
        adUIHandler.post(r);
    }

    public Context getAdContext() {
        return adSpace.getContext();
    }

    public WSLocationManager getLocationManager() {
        return wsLocationManager;
    }

    public AdWebView getCurrentAdWebView() {
        return currentAdWebView;
    }

    /**
     * Stops any active audio or video first, so only one media handler exists at a time.
     */
    public void playAudio(String src) {
        resetMediaHandler();
        mediaHandler = new AdAudioMediaHandler(this);
        mediaHandler.play(src);
    }

    /**
     * Stops media only while it plays or buffers, but always drops the handler, so afterwards
     * getMediaHandler returns null.
     */
    public void resetMediaHandler() {
    	// check and verify if there is any active audio/video.
        if (mediaHandler != null && (mediaHandler.isPlaying() ||
        		mediaHandler.isBuffering())) {
        	mediaHandler.stop();
        }
        mediaHandler = null;
    }

    /**
     * Pausing is ignored unless media is actually playing; a buffering stream is not paused here.
     */
    public void pauseAudio(String src) {
        if(mediaHandler != null && mediaHandler.isPlaying()) {
    		mediaHandler.pause(src);
        }
    }

    /**
     * Reports the error to the MRAID script in the visible web view and also to the publisher's
     * error listener.
     */
    public void onError(ExceptionTypes exceptionType, String message, Exception e) {
    	currentAdWebView.getWSWebView().onMraidError(message, exceptionType.toString());
        publishErrorRaised(exceptionType, message, e);
    }

    /**
     * Returns the space to a neutral state before a new ad is handled. The run state becomes
     * READY, the closed and splash flags are cleared, and both web views are reset and made
     * non-closable. Media and MRAID effects are cleared and the browsers are resumed.
     */
    private void resetAdSpace() {
    	model().setAdSpaceRunTaskState(RunTaskState.READY);
    	isAdSpaceClosed = false;
        model().getAdBehaviour().setSplashAd(false);
    	currentAdWebView.getWSWebView().resetWSWebView();
        currentAdWebView.setClosable(false);
    	nextAdWebView.getWSWebView().resetWSWebView();
        nextAdWebView.setClosable(false);
        resetMediaHandler();
        clearMraidEffects();
        resumeBrowsers();
    }

    /**
     * When the visible view left the DEFAULT MRAID state, meaning it was expanded or resized, the
     * parent switcher's layout goes back to full width with zero margins and the resize close
     * button is removed. The controller reference is always dropped, so the next MRAID ad needs
     * initializeMraidAdController.
     */
    private void clearMraidEffects() {
        if (wsMraidAdController != null ) {
        	boolean mraidCompliantAdLoadedAlready = (!(currentAdWebView.getWSWebView().getMraidState() == WSMraid.STATES.DEFAULT));
        	if (mraidCompliantAdLoadedAlready) {
                RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                parentLayoutParams.setMargins(0, 0, 0, 0);
                parentAdViewSwitcher.setLayoutParams(parentLayoutParams);
                wsMraidAdController.removeResizedViewCloseButton();
                wsMraidAdController.resetMraidAd();
        	}
        }
        wsMraidAdController = null;
    }

    public void handleCalendarAd(String creativeId, String description) {
        adUIHandler.post(new CalendarHandlerRunnable(this, creativeId, description));
    }

    public void runAd(){
        adHandler.runAd();
    }

    /**
     * Records the type of the ad being replaced as the dismissing type before storing the new ad,
     * so the dismiss events report the old ad's type. The display steps must run on the main
     * thread, so they run directly there and are posted from any other thread.
     */
    public void runAdCallback(final AdInfo adInfo){
        if(model.getCurrentAdInfo() != null) {
            model.getAdBehaviour().setCurrentDismissingAdType(model.getCurrentAdInfo().getType());
        }
        model.setCurrentAdInfo(adInfo);
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            // Order matters: reset first, then read the ad info, set up voice, load or show the
            // ad, and finally flush exceptions logged before a listener existed.
            resetAdSpace();
            handleAdInfo();
            handleNuanceVoiceAd();
            showAd();
            publishExistingExceptionLog();
        }
        else { // We are in a different (non-UI) thread
            adUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    resetAdSpace();
                    handleAdInfo();
                    handleNuanceVoiceAd();
                    showAd();
                    publishExistingExceptionLog();
                }
            });
        }
    }

    public void prefetchAd(){
        adHandler.prefetchAd();
    }

    /**
     * The MRAID reset happens synchronously; the close itself is posted to the UI handler.
     */
    public void closeAd(){
    	if (wsMraidAdController != null) {
    		wsMraidAdController.resetMraidAd();
    	}    	
        adUIHandler.post(new CloseAdRunnable(this));
    }
    
    public void pauseAdUpdate() {
    	model().getAdManager().pauseAdUpdate();
    }
    public void resumeAdUpdate(){
    	model().getAdManager().resumeAdUpdate();
    }
    private void pauseBrowsers(){
    	if(currentAdWebView != null && nextAdWebView != null){
    		currentAdWebView.pauseWebView();
    		nextAdWebView.pauseWebView();
    	}
    }
    private void resumeBrowsers(){
        if(currentAdWebView != null && nextAdWebView != null){
        	currentAdWebView.resumeWebView();
            nextAdWebView.resumeWebView();
        }
    }
    /**
     * Ad updates, media and web views are paused only when the context is an Activity. The AV
     * controllers are paused in every case.
     */
    public void pause() {
    	isAdSpacePaused = true;
    	if (getAdContext() instanceof Activity) {
            pauseAdUpdate();
        	pauseMediaPlayer();
        	pauseBrowsers();
    	}
        if (avInstanceHandler != null) {
            avInstanceHandler.pauseAllControllers();
        }
    }

    /**
     * Only stops the ad: listeners and the current ad info are cleared, managers are cleaned and
     * the layout is hidden, but unlike cleanUp the views stay in place.
     */
    @Deprecated
    public void stop(){
        doAdStopTask();
    }

    /**
     * Mirrors pause: the same Activity-only steps are reversed, and the ad state is marked RESUMED
     * in every case.
     */
    public void resume() {
    	isAdSpacePaused = false;
    	if (getAdContext() instanceof Activity) {
            resumeAdUpdate();
            resumeMediaPlayer();
            resumeBrowsers();
    	}
        model().getAdBehaviour().setAdState(AdState.RESUMED);
        if(avInstanceHandler != null) {
            avInstanceHandler.playAllControllers();
        }
    }

    public void onAdsoundsActivityResumed() {
        model().getAdBehaviour().setAdState(AdState.RESUMED);
        if(avInstanceHandler != null) {
            avInstanceHandler.onResume();
        }
    }

    public void onAdsoundsActivityPaused() {
        model().getAdBehaviour().setAdState(AdState.PAUSED);
        if(avInstanceHandler != null) {
            avInstanceHandler.onPause();
        }
    }

    /**
     * Registers the RPC audio controller under its player id and returns the handler created by
     * setAdMediaEventListener, which is null if no media listener was ever set.
     */
    public AvPlayerStateHandler getAvListenerInstance
            (RPCAudioController rpcAudioController, int playerId) {
        avInstanceHandler.addController(rpcAudioController, playerId);
        return avPlayerStateHandler;
    }

    public boolean isPaused() {
        return isAdSpacePaused;
    }

    /**
     * A blank value removes the key rather than storing it. For example, ("k", "") removes "k",
     * and ("k", "v") sets it; the boolean comes from the ad manager.
     */
    public boolean setExtraParameter(String key, String value) {
    	return (!StringUtils.isBlank(value))? model().getAdManager().setExtraURLParameter(key, value) : model().getAdManager().removeExtraURLParameter(key);
    }
    public Map<String, String> getExtraParameters() {
        return model().getAdManager().getExtraURLParameters();
    }

    /**
     * Nothing is reported unless there is a current ad, because the event carries its type.
     */
    public void publishAdClosing() {
        if (listenerDispatch.getAdEventListener() != null && model().getCurrentAdInfo() != null) {
            listenerDispatch.getAdEventListener().onAdClosing(adSpace, model().getCurrentAdInfo().getType());
        }
    }

    /**
     * The closed flag is set even when no listener is registered, so a later modal dismissal can
     * still publish the event.
     */
    public void publishAdClosed() {
    	isAdSpaceClosed = true;
        if (listenerDispatch.getAdEventListener() != null && model().getCurrentAdInfo() != null) {
            listenerDispatch.getAdEventListener().onAdClosed(adSpace, model().getCurrentAdInfo().getType());
        }
    }

    /**
     * The listener is checked again inside the runnable, because it may be cleared between posting
     * and running.
     */
    public void publishAdLoading() {
        if (listenerDispatch.getAdEventListener() != null) {
            adUIHandler.post(new Runnable() {
				@Override
				public void run() {
					if (listenerDispatch.getAdEventListener() != null) {
						listenerDispatch.getAdEventListener().onAdLoading(adSpace);
					}
				}
            });
        }
    }

    public void publishAdLoaded(final AdInfo.AdType type) {
        adUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listenerDispatch.getAdEventListener() != null) {
                    listenerDispatch.getAdEventListener().onAdLoaded(adSpace, type);
                }
            }
        });
    }

    /**
     * The run state returns to READY only inside the listener check, on the UI thread.
     */
    public void publishNoAdRecieved() {
        adUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listenerDispatch.getAdEventListener() != null) {
                    model().setAdSpaceRunTaskState(RunTaskState.READY);
                    listenerDispatch.getAdEventListener().onNoAdRecieved(adSpace);
                }
            }
        });
    }

    public void publishPrefetchAd(final PrefetchStatus status) {
        adUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listenerDispatch.getAdEventListener() != null) {
                    listenerDispatch.getAdEventListener().onPrefetchAd(adSpace, status);
                }
            }
        });
    }

    /**
     * Assumes a current ad exists, because its type is read without a null check.
     */
    public void publishAdPresenting() {
        if (listenerDispatch.getAdEventListener() != null) {
            listenerDispatch.getAdEventListener().onAdPresenting(adSpace,
            		model().getAdBehaviour().isAdAnimationEnabled(), model().getCurrentAdInfo().getType());
        }
    }

    public void publishAdPresented() {
        if (listenerDispatch.getAdEventListener() != null) {
            listenerDispatch.getAdEventListener().onAdPresented(adSpace,
            		model().getAdBehaviour().isAdAnimationEnabled(), model().getCurrentAdInfo().getType());
        }
    }

    /**
     * The dismissing type comes from getCurrentDismissingAdType, so it names the ad leaving the
     * screen rather than the one arriving.
     */
    public void publishAdDismissing() {
        if (listenerDispatch.getAdEventListener() != null) {
            listenerDispatch.getAdEventListener().onAdDismissing(adSpace,
            		model().getAdBehaviour().isAdAnimationEnabled(), getCurrentDismissingAdType());
        }
    }

    public void publishAdDismissed() {
        if (listenerDispatch.getAdEventListener() != null) {
            listenerDispatch.getAdEventListener().onAdDismissed(adSpace,
            		model().getAdBehaviour().isAdAnimationEnabled(), getCurrentDismissingAdType());
        }
    }

    public void publishMediaStarting(MediaType mediaType) {
        if(listenerDispatch.getMediaEventListener() != null) {
            listenerDispatch.getMediaEventListener().onMediaStarting(adSpace, mediaType);
        }
    }

    public void publishMediaStopped(MediaType mediaType) {
        if(listenerDispatch.getMediaEventListener() != null) {
            listenerDispatch.getMediaEventListener().onMediaStopped(adSpace, mediaType);
        }
    }

    public void publishMediaCompleted(MediaType mediaType) {
        if(listenerDispatch.getMediaEventListener() != null) {
            listenerDispatch.getMediaEventListener().onMediaCompleted(adSpace, mediaType);
        }
    }

    public void publishAnimatingIn(int width, int height, int deltaX, int deltaY) {
        if (listenerDispatch.getAnimationEventListener() != null) {
            listenerDispatch.getAnimationEventListener().onAnimatingIn(adSpace, width, height, deltaX, deltaY);
        }
    }

    public void publishAnimatedIn(int width, int height, int deltaX, int deltaY) {
        if (listenerDispatch.getAnimationEventListener() != null) {
            listenerDispatch.getAnimationEventListener().onAnimatedIn(adSpace, width, height, deltaX, deltaY);
        }
    }

    public void publishAnimatingOut(int width, int height, int deltaX, int deltaY) {
        if (listenerDispatch.getAnimationEventListener() != null) {
            listenerDispatch.getAnimationEventListener().onAnimatingOut(adSpace, width, height, deltaX, deltaY);
        }
    }

    public void publishAnimatedOut(int width, int height, int deltaX, int deltaY) {
        if (listenerDispatch.getAnimationEventListener() != null) {
            listenerDispatch.getAnimationEventListener().onAnimatedOut(adSpace, width, height, deltaX, deltaY);
        }
    }

    public void publishAdCollapsed(AnimationDirection origin, int adWidth, int adHeight) {
        if (listenerDispatch.getAnimationEventListener() != null) {
            listenerDispatch.getAnimationEventListener().onAdCollapsed(adSpace, origin, adWidth, adHeight);
        }
    }

    public void publishAdExpanded(AnimationDirection origin, int adWidth, int adHeight) {
        if (listenerDispatch.getAnimationEventListener() != null) {
            listenerDispatch.getAnimationEventListener().onAdExpanded(adSpace, origin, adWidth, adHeight);
        }
    }

    public void publishAdResized(int adWidth, int adHeight) {
        if (listenerDispatch.getAnimationEventListener() != null) {
            listenerDispatch.getAnimationEventListener().onAdResized(adSpace, adWidth, adHeight);
        }
    }

    /**
     * The run state is set back to READY synchronously, whether or not a listener is registered,
     * so a failed run does not block the next one. A null or empty message is replaced with a
     * generic text before delivery.
     */
    public void publishErrorRaised(final ExceptionTypes type, final String message, final Exception exception) {
        model().setAdSpaceRunTaskState(RunTaskState.READY);
        if (listenerDispatch.getErrorEventListener() != null) {
            final String finalMessage = (message != null && message.length() > 0) ? message : "Unknown SDK error occured.";
            adUIHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (listenerDispatch.getErrorEventListener() != null) {
                        listenerDispatch.getErrorEventListener().onFailedWithError(adSpace, type, finalMessage, exception);
                    }
                }
            });
        }
    }

    /**
     * Unpacks the exception's type and message and passes the exception itself as the cause.
     */
    public void publishErrorRaised(WSException wsExcepotion) {
        publishErrorRaised(wsExcepotion.getExceptionType(), wsExcepotion.getMessage(), wsExcepotion);
    }

    private void handleAdInfo() {
        new AdInfoHandler(this).handle();
    }

    /**
     * Starts the voice engine only when the current ad carries voice info. A missing session key
     * is passed as an empty string instead of null.
     */
    private void handleNuanceVoiceAd() {
        if(model().getCurrentAdInfo() != null) {
            SpeechKitInfo speechKitInfo = model().getCurrentAdInfo().getSpeechKitInfo();
            if(speechKitInfo != null) {
                String cryptoKey = ProvisionManager.sharedInstance(model.getDeviceInfo()).getSessionCryptoKey();
                cryptoKey = (cryptoKey != null) ? cryptoKey : "";
                nuanceVoiceAdController.initializeSpeechKit(getAdContext(), speechKitInfo, model().getCurrentAdInfo().getAdId(), cryptoKey);
            }
        }
    }

    /**
     * Both web views get the same size, so whichever one shows the next ad already fits. Nothing
     * is resized when there is no current ad.
     */
    public void resizeAdLayouts(AdDimensionObject adDimension) {
        int width = adDimension.getDefaultAdWidth();
        int height = adDimension.getDefaultAdHeight();
        int scalingFactor = adDimension.getDefaultScalingFactor();

        if (model().getCurrentAdInfo() != null) {
            if((model().getCurrentAdInfo().getType() == AdInfo.AdType.SPLASH ||
                    (!model().getCurrentAdInfo().isAutoScaleEnabled()))) {
                /**
                 * Splash ads and ads with auto scale turned off are not scaled;
                 * they keep their original scaling factor.
                 */
                currentAdWebView.getWSWebView().setViewSize(width, height);
                nextAdWebView.getWSWebView().setViewSize(width, height);
            } else {
                currentAdWebView.getWSWebView().setViewSize(width, height, scalingFactor);
                nextAdWebView.getWSWebView().setViewSize(width, height, scalingFactor);

            }
        }
    }

    /**
     * Requests layout from the innermost web views outward to the parent switcher, after a resize
     * or a video toggle.
     */
    public void invalidateAdLayouts() {
		currentAdWebView.requestLayout();
		nextAdWebView.requestLayout();
        adViewSwitcher.requestLayout();
        parentAdViewSwitcher.requestLayout();

    }

    /**
     * Runs when a web view reports its URL fully loaded. The order matters: applyAnimations may
     * swap the views, so the close-button and MRAID position updates act on the view that just
     * became current. doFirstLoadingAnimation clears the first-load flag only after
     * applyAnimations has read it.
     */
    private void onHtmlLoadComplete() {
    	showAdLayout();
        currentAdWebView.getWSWebView().setMraidPlacementType(WSMraid.PLACEMENT_TYPES.INLINE);
        nextAdWebView.getWSWebView().setMraidPlacementType(WSMraid.PLACEMENT_TYPES.INLINE);
        invalidateAdLayouts();
    	adSpace.bringToFront();
        applyAnimations();
        doFirstLoadingAnimation();
        currentAdWebView.updateCloseButtonState();
        playAutoPlayMediaFiles();
        model().setAdSpaceRunTaskState(RunTaskState.READY);
        // MRAID positions are set only when the loaded page has an MRAID object and the MRAID
        // controller was initialized for it.
        if(currentAdWebView.getWSWebView().getWSMraid() != null && wsMraidAdController != null)
        {
        	currentAdWebView.getWSWebView().setMraidCurrentPosition(adSpace);
        	currentAdWebView.getWSWebView().setMraidDefaultPosition(adSpace);
        }

    }

	/**
	 * The view roles are re-read from the switcher first. On the first load the HTML goes into the
	 * visible view. Later it goes into the hidden next view, and applyAnimations shows that view
	 * once loading completes.
	 */
	private void loadContent() {
        if (model().getAdDimension() != null) {
            resizeAdLayouts(model().getAdDimension());
        }
        currentAdWebView = (AdWebView) adViewSwitcher.getCurrentView();
        nextAdWebView = (AdWebView) adViewSwitcher.getNextView();


        if(model().getAdBehaviour().isFirstLoad()) {
            if (currentAdWebView != null && currentAdWebView.getWSWebView() != null) {
                currentAdWebView.getWSWebView().loadDataWithBaseURL("http://engine.adserver.example",
                        model().getAdHtml(), "text/html", "utf-8", "about:blank");
            }
        } else {
            if (nextAdWebView != null && nextAdWebView.getWSWebView() != null) {
                nextAdWebView.getWSWebView().loadDataWithBaseURL("http://engine.adserver.example",
                        model().getAdHtml(), "text/html", "utf-8", "about:blank");
            }
        }

    }

    /**
     * On the first load the whole AdSpace animates in, because there is no earlier ad to switch
     * from. Without animation the presenting and presented events are published directly. Either
     * way the first-load flag is cleared here.
     */
    private void doFirstLoadingAnimation() {
        final AdBehaviour adBehaviour = model().getAdBehaviour();
        if(adBehaviour.isFirstLoad() && adBehaviour.isAdAnimationEnabled() &&
                model().getAdAnimation() != null) {
            Map<String, Object> animationParams = new HashMap<String, Object>();
            animationParams.put("deltaY", model().getDeviceInfo().getDeviceHeight());
            AnimationSet animationSet = model().getAdAnimation().getInAnimation();
            animationSet.setAnimationListener(new WSAnimationListener() {
                AdDimensionObject adDimension = model().getAdDimension();
                AdSpaceFrame frame = model().getFrame();
                @Override
                public void onAnimationStart(Animation a) {
                    publishAdPresenting();
                    publishAnimatingIn(adDimension.getDefaultAdWidth(), adDimension.getDefaultAdHeight(), frame.getLeft(), frame.getTop());
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    publishAnimatedIn(adDimension.getDefaultAdWidth(), adDimension.getDefaultAdHeight(), frame.getLeft(), frame.getTop());
                    publishAdPresented();
                }
            });
            adSpace.startAnimation(animationSet);
        } else if(adBehaviour.isFirstLoad()) {
            publishAdPresenting();
            publishAdPresented();
        }
        adBehaviour.setFirstLoad(false);
    }

    /**
     * Stops the ad without tearing down the views: the layout is hidden, but the web views and
     * switchers stay ready to reuse.
     */
    private void doAdStopTask() {
        listenerDispatch.resetListeners();
        cleanAdManager();
        model().setCurrentAdInfo(null);
        cleanLocationManager();
        cleanMediaHandler();
        cleanSplashDialog();
        hideAdLayout();
    }

    /**
     * Releases everything the ad space holds; called when it is detached from the window.
     */
    private void cleanUp() {
        // The MRAID controller is cleaned up first, before the views it was attached to are
        // removed.
        if(wsMraidAdController != null)
        {
            wsMraidAdController.cleanUp();
        }
        listenerDispatch.resetListeners();
        cleanAdManager();
        model().setCurrentAdInfo(null);
        cleanLocationManager();
        cleanMediaHandler();
        cleanSplashDialog();
        // A null token removes every pending post, including queued listener events and runnables,
        // so nothing runs against the released views.
        adUIHandler.removeCallbacksAndMessages(null);
        if(adVideoPlayer != null) {
            adVideoPlayer.cleanUp();
            adVideoPlayer = null;
        }
        if (adViewSwitcher != null) {
        	adViewSwitcher.recycleWsViewSwitcher();
        }
        adSpace.clearAnimation();
		if(parentAdViewSwitcher != null) {
			parentAdViewSwitcher.removeAllViews();
        }
        // Once the children are removed, the parent switcher reference is also dropped, so
        // getParentAdViewSwitcher returns null after detaching.
        parentAdViewSwitcher = null;
    }

    private void cleanAdManager() {
    	// There is no null check here, so the model's ad manager must exist when stopping or
    	// cleaning up.
    	model().getAdManager().cleanUp();
    }
    private void cleanLocationManager() {
        if (wsLocationManager != null) {
        	wsLocationManager.cleanUp();
            wsLocationManager = null;
        }
    }

    private void cleanMediaHandler() {
        if(mediaHandler != null){
            mediaHandler.cleanUp();
            mediaHandler = null;
        }
    }
    private void cleanSplashDialog() {
    	if(splashDialog != null) {
    		splashDialog.cleanUp();
    		splashDialog = null;
    	}
    }

    /**
     * Clears and hides the ad space while the current ad is being closed.
     */
    public void hideAdSpaceWhileClosing() {
    	// The web views are blanked before hiding, so the old ad is not shown again on
    	// reappearing. The first-load flag is set back to true, so the next ad loads into the
    	// visible view and uses the first-load animation.
    	clearWebViewContent();
        hideAdLayout();
        final AdBehaviour adBehaviour = model().getAdBehaviour();
        // While the first load is still pending, a splash dialog that is loading or showing is
        // force-closed with the ad.
        if (adBehaviour.isFirstLoad()) {
            forceCloseSplashDialog();
        }
        // The closed event is held back while a modal child view is open or for splash ads, and
        // onModalViewDismissed publishes it when the modal closes.
        if (!currentAdWebView.getWSWebView().isModalChildViewShowing() && !adBehaviour.isSplashAd()) {
            publishAdClosed();
        }
        adBehaviour.setFirstLoad(true);
    }

	/**
	 * MRAID compliance is turned off before the blank page loads, so the empty page is not treated
	 * as an MRAID ad.
	 */
	private void clearWebViewContent() {
    	currentAdWebView.getWSWebView().setMraidCompliancy(false);
    	nextAdWebView.getWSWebView().setMraidCompliancy(false);
    	currentAdWebView.getWSWebView().loadDataWithBaseURL("about:blank", "", "text/html", "utf-8", "http://engine.adserver.example");
        nextAdWebView.getWSWebView().loadDataWithBaseURL("about:blank", "", "text/html", "utf-8", "http://engine.adserver.example");
	}

	public SplashDialog getSplashDialog() {
		return splashDialog;
	}

    public AudioPlayer getAudioPlayer() {
        return audioPlayer;
    }

    public void setAudioPlayer(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    /**
     * Returns a new listener on each call. Opening a modal clears focus, pauses ad updates and
     * holds the splash dialog's auto-close. Dismissing it reverses these steps and publishes a
     * closed event that was held back.
     */
    public ModalViewEventListener getModalViewEventListener() {
    	return new ModalViewEventListener() {
            // Captured when the modal opens and reused when it is dismissed, so both callbacks see
            // the same behaviour object.
            private AdBehaviour adBehaviour;

            @Override
    		public void onModalViewShown() {
                clearAdSpaceFocus();
                pauseAdUpdate();
                adBehaviour = model().getAdBehaviour();
                if (adBehaviour.isSplashAd()) {
                    if (splashDialog != null) {
                        splashDialog.pauseAutoDialogClosing();
                    }
                }
    		}
    		@Override
    		public void onModalViewDismissed() {
                resumeAdUpdate();
                if (isAdSpaceClosed) {
                    publishAdClosed();
                }
                if (currentAdWebView.getWSWebView() != null) {
                    currentAdWebView.getWSWebView().setModalChildViewShowing(false);
                }
                if (adBehaviour.isSplashAd()) {
                    if (splashDialog != null) {
                        splashDialog.startAutoDialogClosing();
                    }
                }
    		}
    	};
    }

    /**
     * Ties load completion to onHtmlLoadComplete and passes calendar ad clicks to the UI handler.
     */
    private WSWebViewEventListener getWSWebViewEventListener() {
        return new WSWebViewEventListener() {

            @Override
            public void onUrlFullyLoaded() {
                onHtmlLoadComplete();
            }

            @Override
            public void onCalendarAdClicked(String creativeId, String description) {
                handleCalendarAd(creativeId, description);
            }
        };
    }

    /**
     * On the first load only the out animation is set on the switcher, ready for the next switch,
     * and no switch happens. Later loads set both in and out animations and then switch, so the
     * freshly loaded view slides in while the old one leaves.
     */
    private void applyAnimations() {
        final AdBehaviour adBehaviour = model().getAdBehaviour();
        final AdAnimationObject adAnimation = model().getAdAnimation();
        final AdDimensionObject adDimension = model().getAdDimension();
        final AdSpaceFrame frame = model().getFrame();

        if(adBehaviour.isAdAnimationEnabled()) {
            // The model receives the newly calculated animations, while the listeners below are
            // attached to the object read before this call.
            model().setAdAnimation(adAnimationController.calculateAdAnimations(adAnimation, model().getCurrentAdInfo()));
        }

        // self assigning animations for first load
        if(adBehaviour.isFirstLoad()) {
            if(adBehaviour.isAdAnimationEnabled() && adAnimation != null) {
                AnimationSet outAnimation = adAnimation.getOutAnimation();
                outAnimation.setAnimationListener(new WSAnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        publishAdDismissing();
                        publishAnimatingOut(adDimension.getDefaultAdWidth(), adDimension.getDefaultAdHeight(), frame.getLeft(), frame.getTop());
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        publishAnimatedOut(adDimension.getDefaultAdWidth(), adDimension.getDefaultAdHeight(), frame.getLeft(), frame.getTop());
                        publishAdDismissed();
                    }
                });

                adViewSwitcher.setOutAnimation(outAnimation);
            }
        } else {
            // assigning in and out animations before switching views
            if(adBehaviour.isAdAnimationEnabled() && adAnimation != null) {
                AnimationSet inAnimation = adAnimation.getInAnimation();
                inAnimation.setAnimationListener(new WSAnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        publishAdPresenting();
                        publishAnimatingIn(adDimension.getDefaultAdWidth(), adDimension.getDefaultAdHeight(), frame.getLeft(), frame.getTop());
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        publishAnimatedIn(adDimension.getDefaultAdWidth(), adDimension.getDefaultAdHeight(), frame.getLeft(), frame.getTop());
                        publishAdPresented();
                    }
                });

                adViewSwitcher.setInAnimation(inAnimation);

                AnimationSet outAnimation = adAnimation.getOutAnimation();
                outAnimation.setAnimationListener(new WSAnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        publishAdDismissing();
                        publishAnimatingOut(adDimension.getDefaultAdWidth(), adDimension.getDefaultAdHeight(), frame.getLeft(), frame.getTop());
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        publishAnimatedOut(adDimension.getDefaultAdWidth(), adDimension.getDefaultAdHeight(), frame.getLeft(), frame.getTop());
                        publishAdDismissed();
                    }
                });

                adViewSwitcher.setOutAnimation(outAnimation);
            }
            swicthViews();
        }
    }

    /**
     * After showNext the view that was loading becomes current, so both fields are read again to
     * keep the double-buffer roles correct.
     */
    private void swicthViews() {
        adViewSwitcher.showNext();
        currentAdWebView = (AdWebView) adViewSwitcher.getCurrentView();
        nextAdWebView = (AdWebView) adViewSwitcher.getNextView();
    }

    /**
     * Splash ads return early because the dialog created by SplashDialogHelper presents them. No
     * HTML is loaded into the web views for them.
     */
    private void showAd() {
        // Splash ads are shown in a dialog; all others are loaded into the web view
        AdInfo adInfo = model().getCurrentAdInfo();
        if (adInfo != null && adInfo.getType() == AdInfo.AdType.SPLASH) {
            model().getAdBehaviour().setSplashAd(true);
            createSplashDialog();
            return;
        }
        loadContent();
    }

    /**
     * A width or height of "auto" takes the ad's default dimension, and any other value is parsed
     * as an integer. For example, width "auto" with a default ad width of 320 gives 320, while
     * "300" gives 300.
     */
    public void playAutoPlayMediaFiles() {
        if(model().hasAutoPlayMedia()) {
            AVMediaObject avMediaObject = model().getAutoPlayMedia();
            AdDimensionObject adDimension = model().getAdDimension();
            if(avMediaObject instanceof AudioObject) {
                playAudio(avMediaObject.getSrc());
            } else if(avMediaObject instanceof VideoObject) {
                VideoObject videoObject = (VideoObject) avMediaObject;
                int width = videoObject.getWidth().equalsIgnoreCase("auto") ?
                        adDimension.getDefaultAdWidth() : Integer.valueOf(videoObject.getWidth());
                int height = videoObject.getHeight().equalsIgnoreCase("auto") ?
                        adDimension.getDefaultAdHeight() : Integer.valueOf(videoObject.getHeight());
                playVideo(videoObject.getSrc(), videoObject.getName(), videoObject.isClosable(), videoObject.isFullScreen(), width, height);
            }
        }
    }

    /**
     * The parent switcher has only two children, so showNext toggles between them. The
     * current-view checks make the call idempotent: asking for video while video is already
     * showing changes nothing.
     */
    public void showVideoView(boolean showVideo) {
        if(showVideo) {
            if(parentAdViewSwitcher.getCurrentView() == adViewSwitcher) {
                parentAdViewSwitcher.showNext();
            }
        } else {
            if(parentAdViewSwitcher.getCurrentView() != adViewSwitcher) {
                parentAdViewSwitcher.showNext();
            }
        }
        invalidateAdLayouts();
    }

    public void setAutoStart(boolean startAd) {
    	model().getAdBehaviour().setAutoStart(startAd);
    }

    /**
     * Turning auto-update off also stops the ad manager's update cycle; turning it on only sets
     * the flag.
     */
    public void setAutoUpdate(boolean autoUpdate) {
    	model().getAdBehaviour().setAutoUpdate(autoUpdate);
    	if(autoUpdate == false){
    		model().getAdManager().stopAdUpdate();
    	}
    }

    public DeviceInfo getDeviceInfo() {
        return model().getDeviceInfo();
    }

    /**
     * The new SID is stored before validation. A blank SID raises an error and leaves the ad
     * manager as it was.
     */
    public void setSID(String SID) {
        model().getSidHelper().setSid(SID);
        if (checkValidSid()) {
        	resetAdManager();
        }
    }

    public boolean getRegulatedMode() {
        return model().getAdBehaviour().isRegulatedModeEnabled();
    }

    /**
     * The ad manager is reset before the device info is updated; both read the regulated-mode
     * setting.
     */
    public void setRegulatedMode(boolean regulateThis) {
        model().getAdBehaviour().setRegulatedModeEnabled(regulateThis);
        resetAdManager();
        model().getDeviceInfo().setRegulatedMode(regulateThis);
    }

    public boolean isGPSEnabled() {
    	return CapabilityManager.isFineLocationCapabilityPermitted(getAdContext());
    }

    /**
     * The publisher's choice is recorded first, and then it is forced to false when fine-location
     * permission is missing. When GPS ends up off, the stored user location is cleared before the
     * ad manager reset, so requests stop carrying it.
     */
    public void setGPSEnabled(boolean gpsEnabled) {
        capabilityManager.setGPSEnabledByPublisher(gpsEnabled);
        gpsEnabled = isGPSEnabled() ? gpsEnabled : false;
        if(gpsEnabled == false) {
            model().setUserCurrentLocation(null);
        }
        resetAdManager();
        if(isGPSEnabled() != gpsEnabled) {
            registerWsLocationManagerEvents();
            if(gpsEnabled && wsLocationManager != null) {
                wsLocationManager.requestLocationUpdate();
            }
        }
        model().getAdBehaviour().setGpsEnabled(gpsEnabled);
    }

    public boolean getShadowEnabled() {
        return false;
    }

    public boolean getAnimationEnabled() {
        return model().getAdBehaviour().isAdAnimationEnabled();
    }

    /**
     * Disabling animation also drops the animation object; the animation code checks for null and
     * then skips the animations.
     */
    public void setAnimationEnabled(boolean animationEnabled) {
        model().getAdBehaviour().setAdAnimationEnabled(animationEnabled);
        if(animationEnabled == false) {
            model().setAdAnimation(null);
        }
    }

    public boolean isSplashAd() {
        return model().getAdBehaviour().isSplashAd();
    }

    /**
     * GONE stops media. VISIBLE starts the first ad only when auto-start is on and no ad has
     * loaded yet; INVISIBLE changes nothing.
     */
    public void onWindowVisibilityChanged(int visibility) {
        if(visibility == View.GONE) {
            terminateMediaPlayer();
        } else if(visibility == View.VISIBLE && model().getAdBehaviour().isAutoStart() &&
                model().getAdBehaviour().isFirstLoad()) {
            runAd();
        }
    }

    public void onDetachedFromWindow() {
        cleanUp();
    }

    /**
     * Stops the media and switches the parent switcher back to the ad view; any exception from the
     * handler or views is ignored.
     */
    public void terminateMediaPlayer(){
        try{
        if(mediaHandler != null){
            mediaHandler.stop();
        	showVideoView(false);
        }
        }catch(Exception e){}
    }

    // check and verify if there is any active audio/video.
    private void pauseMediaPlayer(){
        try {
        if(mediaHandler != null && (mediaHandler.isBuffering() || mediaHandler.isPlaying())){
        	mediaHandler.pause(mediaHandler.getMediaSrc());
        }
        }catch(Exception e){}
    }
    
    /**
     * Resumes any handler that is not playing, using its stored source, and exceptions are
     * ignored.
     */
    private void resumeMediaPlayer(){
        try {
        if(mediaHandler != null && !mediaHandler.isPlaying()){
            mediaHandler.resume(mediaHandler.getMediaSrc());
        }
        }catch(Exception e){}
    }

    /**
     * Only a dialog that is loading or showing is force-stopped and released; an idle dialog
     * reference is kept.
     */
    private void forceCloseSplashDialog(){
    	if (splashDialog != null && (splashDialog.isContentLoading() || splashDialog.isShowing())){
    		splashDialog.forceStopSpalshDialog();
    		splashDialog = null;
    	}
    }

    /**
     * A media error lets a loading or showing splash dialog start its auto-close, and the
     * reference is released.
     */
    public void notifyMediaErrorToSplashDialog() {
    	if (splashDialog != null && (splashDialog.isContentLoading() || splashDialog.isShowing())){
    		splashDialog.startAutoDialogClosing();
    		splashDialog = null;
    	}    	
    }


    /**
     * Falls back to the current ad's type when no dismissing type was recorded, as on the first
     * ad, because runAdCallback sets one only when replacing an ad.
     */
    private AdInfo.AdType getCurrentDismissingAdType(){
        AdInfo.AdType currentDismissingAdType = model().getAdBehaviour().getCurrentDismissingAdType();
    	return (currentDismissingAdType != null) ? currentDismissingAdType : model().getCurrentAdInfo().getType();
    }

    public AdState getProvidedAdState() {
        return model().getAdBehaviour().getAdState();
    }

    public void clearAdSpaceFocus(){
    	adSpace.clearFocus();
    }

    /**
     * Converts the new pixel width to density-independent pixels for the ad manager. For example,
     * w = 480 with a scaling factor of 1.5 gives 480 / 1.5 = 320. Math.round turns fractions such
     * as 320.4 into 320, and the height is not used.
     */
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        float scalingFactor = model().getDeviceInfo().getDeviceScalingFactorForDIP();
        int dp_width = Math.round(w / scalingFactor);
        model().getAdManager().setAdSpaceWidthInDIP(dp_width);
    }

    public AdMediaHandler getMediaHandler() {
        return mediaHandler;
    }

    /**
     * Only a video handler can be set here; audio handlers are created by playAudio.
     */
    public void setMediaHandler(AdVideoMediaHandler avmHandler) {
        mediaHandler = avmHandler;
    }
    
    public boolean isAdSpaceClosed() {
    	return isAdSpaceClosed;
    }

    public void setAdSpaceClosed(boolean isAdSpaceClosed) {
    	this.isAdSpaceClosed = isAdSpaceClosed;
    }

    public AdWebView getNextAdWebView() {
        return nextAdWebView;
    }

    public AvInstanceHandler getAvInstanceHandler() {
        return avInstanceHandler;
    }

    public boolean isAdAnimationEnabled() {
        return model().getAdBehaviour().isAdAnimationEnabled();
    }

    public void startAnimation(AnimationSet animationSet) {
        adSpace.startAnimation(animationSet);
    }

	public AdSpace getAdSpace() {
		return adSpace;
	}

    public WSMraidAdController getMraidController()
    {
    	return wsMraidAdController;
    }
    public Handler getAdUiHandler() {
		return adUIHandler;
	}
	public AdInfo getNextAdInfo() {
		return model().getAdManager().getNextAdInfo();
	}
		
	public AdQueueHandler getQueueHandler(){
		return queueHandler;
	}
    /**
     * Keeps both the model's coordinates and the ad manager's location in step with each fix, so
     * the next ad request uses the latest position.
     */
    class LocationChangeListener extends WSLocationListener {

        private LocationChangeListener() {}

        @Override
        public void onLocationChanged(Location location) {
            model().setCoordinates(location);
            model().getAdManager().setCurrentUserLocation(location);
        }
    }

	/**
	 * Returns the one model created in the constructor; every component passed this controller
	 * reads the same state through it.
	 */
	public AdSpaceModel model() {
		return model;
	}
	public ViewSwitcher getParentAdViewSwitcher(){
		return parentAdViewSwitcher;		
	}
	public String getSid() {
		return model().getSid();
	}

}
