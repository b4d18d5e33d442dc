/*
 * A video ad player view that layers control overlays on a TextureView and reports user actions
 * and surface lifecycle events to a VideoViewCallbacks listener. The owner sets the listener,
 * media player and state, then calls initiate() once the view sits inside a RelativeLayout;
 * initiate builds the child views and binds them by numeric id. The owner then pushes playback
 * events in through play, pause, stop, onServicePrepared, onProgressChanged and setBuffering,
 * which drive icons, the progress text and the auto-hiding controls. Geometry comes from
 * updateFrameSize (fractions of the web view size) or from the fullscreen/standard pair, and both
 * end in an aspect-fit resize of the texture.
 */
package com.bellemex.internal.views.avrpc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellemex.internal.animation.AdAnimationController;
import com.bellemex.internal.util.ImageUtils;

import java.util.HashMap;
import java.util.Map;

public class WsVideoView extends FrameLayout {

    public static interface VideoViewCallbacks {
        void pauseClicked();
        void playClicked();
        void closeClicked();
        void expandButtonClicked();
        void providerIconClicked();
        void surfaceCreated(Surface surface);
        void surfaceDestroyed(SurfaceTexture surface);
        void videoTouched(float x, float y);
    }

    public static interface CloseDialogListener {
        void onDialogClosed();
        void onTextureCreated();
    }

    private final static long HIDE_CONTROLLERS_MILLISEC = 3000;

    // View IDs
    private static final int VIDEO_VIEW_ID = 234523;

    /**
     * Last state pushed by the owner; the play button handler reads it to choose between
     * pauseClicked and playClicked, and onServicePrepared reads it to pick the icon.
     */
    private PlayerState playerState;

    /**
     * True after the slide-out animation has started, so the bar and play button are off screen;
     * animateShowControlls only runs while this is true.
     */
    private boolean controllersHidden = false;
    /**
     * Blocks a second show or hide animation from starting until the delayed reset after the
     * current slide's duration.
     */
    private boolean animatingControls;
    /**
     * Seconds of playback before the close button may appear; with the default 0 the countdown
     * branch never runs for non-negative times.
     */
    private int closeDelay = 0;
    /**
     * Overall switch set by toggleControlsVisiblity; when false neither animation runs and the
     * close button and play button are not re-shown.
     */
    private boolean controlsVisible = true;
    /**
     * Starts true, so the controls cannot auto-hide until setBuffering(false) has been called at
     * least once.
     */
    private boolean isBuffering = true;
    /**
     * Cleared by a manual hide so that the delayed auto-hide scheduled in play() does nothing.
     */
    private boolean shouldAnimateAfterPlay = true;

    /**
     * videoX, videoY, resizedWidth and resizedHeight are kept as multipliers of the web view size
     * and are only turned into pixels in updateFrameSize().
     */
    private double videoX;
    private double videoY;
    private double videoWidth;
    private double resizedWidth;
    private double resizedHeight;
    /**
     * Non-zero only after setVideoHeight; then it overrides the match-parent height in
     * setVideoHeightMatchParent.
     */
    private double videoHeight;

    /**
     * Size and translation captured by setContainerFullscreen and restored by
     * setContainerStandardSize; they stay 0 until fullscreen has been entered once.
     */
    private int storedWidth;
    private int storedHeight;
    /**
     * Web view pixel size given at construction, used to scale the fractional frame values.
     */
    private int webViewheight;
    private int webViewWidth;

    private Surface surface;

    private Context context;

    private String providerIconString;
    private String providerTextString;

    // Views
    private AvMediaPlayer media;
    private AdAnimationController adAnimationController;
    private TextView progressText;
    private TextView providerText;
    private TextView closableTextView;
    private TextureView textureView;
    private ImageView playButton;
    private ImageView providerIcon;
    private ImageView closeButton;
    private ImageView expandButton;
    private CustomProgressBar customProgressBar;
    private RelativeLayout bottomBar;
    private LinearLayout bottomBarMaster;
    private ProgressBar spinner;

    //Listeners for interactions with the video
    private VideoViewCallbacks videoViewCallbacks;
    private CloseDialogListener dialogCloseListener;
    private VideoTouchListener touchListener;
    private float storedTranslationX;
    private float storedTranslationY;

    /**
     * Keeps the context for building children in initiate() and the web view dimensions for frame
     * scaling; no child views exist until initiate() runs.
     */
    public WsVideoView(Context context, int webViewheight, int webViewWidth) {
        super(context);
        this.context = context;
        this.webViewheight = webViewheight;
        this.webViewWidth = webViewWidth;
        this.touchListener = new VideoTouchListener();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setListener(VideoViewCallbacks listener) {
        this.videoViewCallbacks = listener;
    }

    public void updatePlayerState(PlayerState newState) {
        this.playerState = newState;
    }

    public void setMediaPlayer(AvMediaPlayer mp) {
        this.media = mp;
    }

    /**
     * Precondition: the parent must already be a RelativeLayout, since lockAdspaceHeight casts
     * getParent(). Removing all views first lets a second call rebuild every child from scratch.
     */
    public void initiate() {

        //lock the height of the ad to prevent player resizing it.
        lockAdspaceHeight();

        // Init
        removeAllViews();

        setBackgroundColor(Color.BLACK);
        setFocusable(true);
        setClickable(true);
        // The id lets ButtonHandler recognise clicks on the container itself and lets
        // setVideoHeightMatchParent find this view.
        setId(VIDEO_VIEW_ID);

        //setup of centered video view
        FrameLayout.LayoutParams videoViewParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        videoViewParams.gravity = Gravity.CENTER;

        adAnimationController = new AdAnimationController();

        if (textureView != null) {
            textureView.destroyDrawingCache();
        }

        // The texture view is added before the overlays, so the FrameLayout draws it underneath
        // the header, footer, play button and spinner.
        textureView = new TextureView(context);
        textureView.setLayoutParams(videoViewParams);
        textureView.setSurfaceTextureListener(new TextureListener());
        textureView.setOnTouchListener(touchListener);
        addView(textureView);

        VideoLayoutCreator pv = new VideoLayoutCreator();

        addView(pv.createHeaderLayout(context));
        addView(pv.createFooterLayout(context));
        addView(pv.createPlayButton(context));
        addView(pv.createBufferLoading(context));

        // The ids looked up here are the same numbers ButtonHandler switches on, so changing one
        // here requires the matching case there.
        progressText = (TextView) findViewById(2344653);
        playButton = (ImageView) findViewById(2344651);
        //Button is hidden on init
        playButton.setVisibility(View.GONE);

        ButtonHandler buttonHandler = new ButtonHandler();
        setOnClickListener(buttonHandler);
        playButton.setOnClickListener(buttonHandler);
        customProgressBar = (CustomProgressBar) findViewById(2344657);
        bottomBar = (RelativeLayout) findViewById(2344656);
        closableTextView = (TextView) findViewById(24344652);
        bottomBarMaster = (LinearLayout) findViewById(2344659);
        providerIcon = (ImageView) findViewById(234465347);
        providerIcon.setOnClickListener(buttonHandler);
        providerText = (TextView) findViewById(234465348);
        providerText.setOnClickListener(buttonHandler);
        // The title can be set before initiate(); setTitle only stored it because providerText did
        // not exist yet, so it is applied here.
        providerText.setText(providerTextString);
        spinner = (ProgressBar) findViewById(234465349);

        if (providerTextString != null) {
            providerText.setText(providerTextString);
        }

        progressText.setOnClickListener(buttonHandler);
        closeButton = (ImageView) findViewById(2344652);
        closeButton.setOnClickListener(buttonHandler);
        expandButton = (ImageView) findViewById(2344655);
        expandButton.setOnClickListener(buttonHandler);

        bringToFront();

        // Likewise, an icon id given before initiate() is only fetched now that the ImageView
        // exists.
        if(providerIconString != null && !providerIconString.equalsIgnoreCase("")){
            ProviderImageGetter.fetchAndSetImage(providerIcon, providerIconString);
        }

    }

    /**
     * With no stored size (fullscreen never entered) or when going fullscreen, the container fills
     * its parent, or takes videoHeight when set. Otherwise it returns to the size saved before
     * fullscreen.
     */
    public void setVideoHeightMatchParent(boolean toFulscreen) {
        //if the video has no stored size it takes the full parent size.
        if ((storedWidth == 0 && storedHeight == 0) || (toFulscreen)) {
            FrameLayout videoView = (FrameLayout) findViewById(VIDEO_VIEW_ID);
            RelativeLayout.LayoutParams textureViewheight = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            if(videoHeight != 0){
                textureViewheight.height = (int)videoHeight;
                }
            videoView.setLayoutParams(textureViewheight);
        } else {
            setContainerStandardSize();
        }
    }

    /**
     * All four guards must pass: not already hidden, controls enabled, no animation running and
     * not buffering. The bar slides down by its own height while the play button fades out.
     */
    public void animateHideControlls() {
        if (!controllersHidden && controlsVisible && !animatingControls && !isBuffering) {

            animatingControls = true;
            controllersHidden = true;
            shouldAnimateAfterPlay = false;

            Map<String, String> animationSettingsMap = new HashMap<String, String>();
            animationSettingsMap.put("fromYDelta", "0");
            animationSettingsMap.put("toYDelta", String.valueOf(bottomBar.getHeight()));

            Animation verticalSlide = adAnimationController.getAnimation("verticalSlide", animationSettingsMap);
            Animation fadeOut = adAnimationController.getAnimation("fadeOut", null);

            bottomBarMaster.startAnimation(verticalSlide);
            playButton.startAnimation(fadeOut);

            // The play button is set GONE after 300 ms, once the fade has had time to show, but
            // only if no show call has cleared controllersHidden in the meantime.
            final Handler handler2 = new Handler();
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (controllersHidden) {
                        playButton.setVisibility(View.GONE);
                    }
                }
            }, 300);

            // At the end of the slide the animation lock is released; the visibility check is
            // repeated because a show may have happened since.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animatingControls = false;

                    if (controllersHidden) {
                        playButton.setVisibility(View.GONE);
                    }
                }
            }, verticalSlide.getDuration());
        }
    }

    /**
     * Unlike hiding, showing is allowed while buffering. The bar slides up from its height back to
     * 0, and the play button is made VISIBLE at once so the fade-in can be seen.
     */
    public void animateShowControlls() {
        if (controllersHidden && controlsVisible && !animatingControls) {
            controllersHidden = false;
            animatingControls = true;

            Map<String, String> animationSettingsMap = new HashMap<String, String>();

            animationSettingsMap.put("fromYDelta", String.valueOf(bottomBar.getHeight()));
            animationSettingsMap.put("toYDelta", "0");

            Animation verticalSlide = adAnimationController.getAnimation("verticalSlide", animationSettingsMap);

            Animation fadeIn = adAnimationController.getAnimation("fadeIn", null);

            bottomBarMaster.startAnimation(verticalSlide);
            playButton.startAnimation(fadeIn);

            playButton.setVisibility(View.VISIBLE);

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animatingControls = false;
                }
            }, verticalSlide.getDuration());
        }
    }

    public void pause() {
        playButton.setImageBitmap(ImageUtils.getImageBitMapData("newplayicon"));
    }

    /**
     * Shows the pause icon and schedules an auto-hide after HIDE_CONTROLLERS_MILLISEC; a manual
     * hide before then clears shouldAnimateAfterPlay and cancels it.
     */
    public void play() {
        final Handler handler = new Handler();
        playButton.setImageBitmap(ImageUtils.getImageBitMapData("newpauseicon"));
        shouldAnimateAfterPlay = true;

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (shouldAnimateAfterPlay) {
                    animateHideControlls();
                }
            }
        }, HIDE_CONTROLLERS_MILLISEC);

    }

    public void userInitiatedPlay() {
        playButton.setImageBitmap(ImageUtils.getImageBitMapData("newpauseicon"));
    }

    /**
     * Brings the controls back so the user can restart playback, and shows the play icon.
     */
    public void stop() {
        animateShowControlls();
        playButton.setImageBitmap(ImageUtils.getImageBitMapData("newplayicon"));
        this.invalidate();
    }

    @SuppressWarnings("ResourceType")
    public void setContainerStandardSize() {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = storedHeight;
        params.width = storedWidth;
        setLayoutParams(params);

        setTranslationY(storedTranslationY);
        setTranslationX(storedTranslationX);

        updateVideoSize(storedWidth, storedHeight);
    }

    /**
     * Saves the current size and translation first, because setContainerStandardSize restores
     * exactly these values when leaving fullscreen.
     */
    public void setContainerFullscreen() {

        storedHeight = getHeight();
        storedWidth = getWidth();
        storedTranslationX = getTranslationX();
        storedTranslationY = getTranslationY();

        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        setTranslationX(0);
        setTranslationY(0);
    }

    /**
     * Aspect-fits the video inside width x height: if the video is relatively wider than the box
     * it fills the width, otherwise the height. Example: a 1920x1080 video in a 1000x1000 box has
     * ratio 1.78 > 1, so scale is 1000/1920 and the texture becomes 1000x562. Does nothing until
     * the media player exists.
     */
    public void updateVideoSize(int width, int height) {
        MediaPlayer mediaPlayer = media.getMediaPlayer();
        if (mediaPlayer == null) {
            return;
        }
        float vWidth = mediaPlayer.getVideoWidth();
        float vHeight = mediaPlayer.getVideoHeight();
        ViewGroup.LayoutParams params = textureView.getLayoutParams();

        boolean useWidth = (vWidth / vHeight) > ((float) width / (float) height);
        if (useWidth) {
            float ratio = (float) width / vWidth;

            params.width = (int) (vWidth * ratio);
            params.height = (int) (vHeight * ratio);
        } else {
            float ratio = (float) height / vHeight;

            params.width = (int) (vWidth * ratio);
            params.height = (int) (vHeight * ratio);
        }
        textureView.setLayoutParams(params);
    }

    /**
     * Expects the keys width, height, x and y. The values are only stored when
     * dontResizeOnLayoutChange is true, and a later updateFrameSize() call applies them.
     */
    public void updateFrameSize(Map<String, Number> params, boolean dontResizeOnLayoutChange) {
        this.resizedWidth = params.get("width").doubleValue();
        this.resizedHeight = params.get("height").doubleValue();
        this.videoX = params.get("x").doubleValue();
        this.videoY = params.get("y").doubleValue();

        if (!dontResizeOnLayoutChange) {
            updateFrameSize();
        }

    }

    /**
     * Turns the stored fractions into pixels: resizedWidth 0.5 with a web view width of 1080 gives
     * a 540 px wide container, and videoX 0.1 gives a 108 px translation. The layout params must
     * be RelativeLayout params, and the texture is then refitted to the new box.
     */
    public void updateFrameSize() {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();

        int height = (int) (resizedHeight * webViewheight);
        int width = (int) (resizedWidth * webViewWidth);

        params.height = height;
        params.width = width;
        setLayoutParams(params);

        int y = (int) (videoY * webViewheight);
        int x = (int) (videoX * webViewWidth);

        setTranslationY(y);
        setTranslationX(x);

        updateVideoSize(width, height);
    }

    /**
     * Fixes the parent's height at its current pixel height, so that resizing this view later
     * cannot make the parent grow or shrink.
     */
    private void lockAdspaceHeight(){
        RelativeLayout adSpace = (RelativeLayout) getParent();
        ViewGroup.LayoutParams lockedHeight = adSpace.getLayoutParams();
        lockedHeight.height = adSpace.getHeight();
        adSpace.setLayoutParams(lockedHeight);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    /**
     * Fits the texture to the view's current size once the video size is known and gives the
     * progress bar the total duration.
     */
    public void onServicePrepared(MediaPlayer mediaPlayer) {
        updateVideoSize(getWidth(), getHeight());
        customProgressBar.setDuration(mediaPlayer.getDuration());
        if(playerState == PlayerState.PLAYING ){
            playButton.setImageBitmap(ImageUtils.getImageBitMapData("newpauseicon"));
        }
    }


    /**
     * While playback time is below closeDelay, shows a whole-second countdown and hides the close
     * button. Example: closeDelay 10 at 3.4 s shows "Closable in: 6". Afterwards the close button
     * appears only if controls are enabled.
     */
    public void onProgressChanged(double currentTime) {
        if (closeDelay - currentTime > 0) {
            if(closableTextView.getVisibility() != View.VISIBLE){
                closableTextView.setVisibility(View.VISIBLE);
            }
            if(closeButton.getVisibility() == View.VISIBLE){
                closeButton.setVisibility(View.GONE);
            }
            closableTextView.setText("Closable in: " + (int) (closeDelay - currentTime));
        } else {
            if(closableTextView.getVisibility() == View.VISIBLE){
                closableTextView.setVisibility(View.GONE);
            }
            if((closeButton.getVisibility() != View.VISIBLE) && controlsVisible){
                closeButton.setVisibility(View.VISIBLE);
            }
        }
        customProgressBar.setprogress(currentTime);
        // The cast applies before %, so 125.7 s gives 125, then 2 minutes and 5 seconds, shown as
        // " 2:05".
        final int mins = (int) currentTime % 3600 / 60;
        final int secs = (int) currentTime % 60;
        progressText.setText(String.format("%2d:%02d", mins, secs));
    }

    public void onServiceInitiated(MediaPlayer mediaPlayer){

    }


    /**
     * Routes every overlay click by view id; the container's own click toggles the controls.
     */
    class ButtonHandler implements OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case VIDEO_VIEW_ID:
                if (controllersHidden) {
                    animateShowControlls();
                } else {
                    animateHideControlls();
                }
                break;

            case 2344652:
                videoViewCallbacks.closeClicked();
                // After closing, the icon goes back to play and the time text resets to " 0:00".
                playButton.setImageBitmap(ImageUtils.getImageBitMapData("newplayicon"));
                progressText.setText(String.format("%2d:%02d", 0, 0));
                break;

            case 2344655:
                videoViewCallbacks.expandButtonClicked();
                break;

            // The provider icon and the provider text both report providerIconClicked.
            case 234465347:
                videoViewCallbacks.providerIconClicked();
                break;

            case 234465348:
                videoViewCallbacks.providerIconClicked();
                break;

            // Reveals hidden controls and hides visible controls unless playing. While playing,
            // the pause request is still sent, and other states trigger play. Any other state does
            // nothing beyond the animation.
            case 2344651:
                if (controllersHidden) {
                    animateShowControlls();
                } else if(playerState != PlayerState.PLAYING) {
                    animateHideControlls();
                }
                if (playerState == PlayerState.PLAYING) {
                    videoViewCallbacks.pauseClicked();
                }
                else if (playerState == PlayerState.PAUSED  || playerState == PlayerState.STOPPED|| playerState == PlayerState.PREPARED) {
                    videoViewCallbacks.playClicked();
                }
                break;

            default:
                break;
            }

        }
    }

    /**
     * When enabling, the children are made visible and then setBuffering is re-applied, so a
     * buffering state hides the play button again and shows the spinner.
     */
    public void toggleControlsVisiblity(boolean isControllsVisible) {

       this.controlsVisible = isControllsVisible;

        if (this.controlsVisible) {
            bottomBarMaster.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
            closableTextView.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
            setBuffering(isBuffering);

        } else {
            bottomBarMaster.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            closableTextView.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
        }
    }

    public void showCloseButton(boolean isClosable){
        if(isClosable){
            closeButton.setVisibility(View.VISIBLE);
        }else {
            closeButton.setVisibility(View.GONE);
        }
    }

    public void setFullscreenStatus(boolean isFullscreen){
        if(isFullscreen){
            expandButton.setImageBitmap(ImageUtils.getImageBitMapData("newminimizeicon"));
        }else{
            expandButton.setImageBitmap(ImageUtils.getImageBitMapData("newexpandicon"));
        }
    }

    public void showFullscreenButton(boolean isFullscreen){
        if(isFullscreen){
            expandButton.setVisibility(View.VISIBLE);
        }else{
            expandButton.setVisibility(View.GONE);
        }

    }

    public void setProvicerIcon (String imageId){
        this.providerIconString = imageId;

        if((providerIcon != null) && !providerIconString.equalsIgnoreCase("")){
            ProviderImageGetter.fetchAndSetImage(providerIcon, providerIconString);
        }
    }

    public void setClosableDelay(int delayInSecs){
        this.closeDelay = delayInSecs;
    }

    public void setTitle(String title) {
        this.providerTextString = title;
        if (this.providerText != null) {
            this.providerText.setText(title);
        }
    }

    public void setVideoHeight(int height){
        this.videoHeight = height;
    }

    /**
     * Buffering always hides the play button. When buffering ends it reappears only if controls
     * are enabled and not animated away.
     */
    public void setBuffering(boolean value){
        this.isBuffering = value;

        if(value){
            spinner.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
        }else{
            spinner.setVisibility(View.GONE);
            if(controlsVisible && !controllersHidden){
                playButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Bridges the TextureView surface lifecycle to the callbacks; the listener must be set before
     * the texture becomes available.
     */
    @SuppressLint("NewApi")
    class TextureListener implements TextureView.SurfaceTextureListener {

        @SuppressLint("NewApi")
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
            // A new Surface wraps each SurfaceTexture that becomes available, and the owner gets
            // it through surfaceCreated to render video into.
            surface = new Surface(surfaceTexture);
            videoViewCallbacks.surfaceCreated(surface);
            if(dialogCloseListener != null){
                dialogCloseListener.onTextureCreated();
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            videoViewCallbacks.surfaceDestroyed(surfaceTexture);
            // Returning false tells TextureView not to release the SurfaceTexture itself; that is
            // left to the owner notified through surfaceDestroyed.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }
    }

    /**
     * Reports touch position as fractions of the touched view's size, e.g. x 270 on a 1080 px wide
     * view gives 0.25. Returning false leaves the event unconsumed, so normal touch handling
     * continues.
     */
    class VideoTouchListener implements OnTouchListener {

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            float relativeX = (x / v.getWidth());
            float relativeY = (y / v.getHeight());
            videoViewCallbacks.videoTouched(relativeX, relativeY);
            return false;
        }
    }

    public void setDialogCloseListener(CloseDialogListener listener) {
        this.dialogCloseListener = listener;
    }

}
