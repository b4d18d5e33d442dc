/*
 * Drives one playback instance: it owns an AvMediaPlayer and, when a layout is given, a
 * WsVideoView that sits in that layout or is moved into a FullScreenDialog. Setters called before
 * the view or player exists store their value: volume, seek time, closable delay, frame, title and
 * icon. createVideoView or MediaPlayerCallbacks.onPrepared applies these stored values later, and
 * -1 marks "nothing pending". The state field is written only in onPlayerStateChanged, so play,
 * pause, setCurrentTime and fullscreen act on the last state the player reported. Events go out
 * through InstanceEventCallback as a key plus a value.
 */
package com.bellemex.internal.views.avrpc;

import android.app.Dialog;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bellemex.adspace.models.MediaType;
import com.bellemex.internal.managers.ModalWindowManager;

import java.util.HashMap;

public class AvController {

	private static final String TAG = "AVPlayer";

	private Context context;
	private String source;
	private Surface surface;
	/**
	 * Last state reported by the player; null until the first report.
	 */
	private PlayerState state;
	private Dialog dialog;
	private WsVideoView videoView;
	private AvMediaPlayer avMediaPlayer;
	private RelativeLayout adspaceLayout;
	private AvPlayerStateHandler avPlayerStateHandler;

	private String title;
	/**
	 * -1 means no pending value, which cannot clash with real input: setCurrentTime rejects
	 * negatives and setMediaVolume accepts only 0 to 1.
	 */
	private int closableDelay = -1;
	private float volume = -1;
	private float shouldSeekTo = -1;
	private String providerIconSource;
	private VideoViewListener videoViewListener;
	private MediaPlayerCallbacks serviceCallback;
	/**
	 * Frame kept by setVideoFrame while no view exists; createVideoView applies it and clears it.
	 */
	HashMap<String, Number> frameMap;

	private int videoHeight;
	private int videoWidth;

	private boolean showFullscreenButton = true; // Default to true
	private boolean showControls = true;
	private boolean showCloseButton = true;
	private boolean fullscreenWhenReady = false;
	private boolean adspacePaused = false;
	/**
	 * Set by adSpacePaused when it interrupts PLAYING; onPrepared consumes it to resume.
	 */
	private boolean wasPlayingWhenGoingToBackground = false;
	/**
	 * Tells onDialogClose not to put the view back into the layout when the dialog is being torn
	 * down by a close.
	 */
	private boolean closeCalledInFullscreenMode = false;
	/**
	 * Records whether playback ran when the view moved in or out of fullscreen; onPrepared resumes
	 * if it is set.
	 */
	private boolean playAfterFullscreenSwitch = false;
	private boolean surfaceActive = false;
	/**
	 * Pending start request, set by play, setSource and adSpaceActivityResumed, and consumed in
	 * onPrepared.
	 */
	private boolean playWhenPrepared = false;
	private boolean inFullscreen = false;

	private InstanceEventCallback eventCallback;

	public AvController(InstanceEventCallback callback) {
		serviceCallback = new MediaPlayerCallbacks();
		eventCallback = callback;
	}

	// ACTIONS
	/**
	 * Initializes player
	 * 
	 * @param context
	 *            current context
	 * @param adspaceLayout
	 *            root view group
	 * @param height
	 *            height of video
	 * @param width
	 *            width of video
	 */
	public void initialize(Context context, RelativeLayout adspaceLayout, int height, int width) {
		// Once CLOSED has been reported, re-initialisation is ignored.
		if (state != null && state == PlayerState.CLOSED) {
			return;
		}
		this.context = context;
		videoHeight = height;
		videoWidth = width;

		// The player is created once and reused by later initialize calls.
		if (avMediaPlayer == null)
			avMediaPlayer = new AvMediaPlayer(context);

		// With a layout and no view yet, the player waits for a surface (surfaceCreated initiates
		// it). In every other case, including a repeat call after the view exists, the player is
		// initiated audio-only with the current source.
		if (adspaceLayout != null && videoView == null) {
			this.adspaceLayout = adspaceLayout;
			createVideoView(height, width);
		} else {
			avMediaPlayer.initiatePlayerAudioOnly(source, serviceCallback);
		}
	}

	private WsVideoView createVideoView(int height, int width) {
		// closeVideoView below leaves fullscreen, so the flag makes play or onPrepared return the
		// new view to fullscreen.
		if (inFullscreen) {
			fullscreenWhenReady = true;
		}
		closeVideoView();
		videoView = new WsVideoView(context, height, width);
		if (title != null) {
			videoView.setTitle(title);
		}
		videoViewListener = new VideoViewListener();
		videoView.setListener(videoViewListener);
		// A pending delay is applied once and then reset to -1.
		if (closableDelay != -1) {
			videoView.setClosableDelay(closableDelay);
			closableDelay = -1;
		}
		if (providerIconSource != null)
			videoView.setProvicerIcon(providerIconSource);
		videoView.setMediaPlayer(avMediaPlayer);
		videoView.setVideoHeight(height);
		adspaceLayout.addView(videoView);
		videoView.initiate();
		videoView.toggleControlsVisiblity(showControls);
		videoView.showCloseButton(showCloseButton);
		videoView.showFullscreenButton(showFullscreenButton);
		// onPrepared turns buffering off again.
		videoView.setBuffering(true);

		// The MATCH_PARENT values are replaced by the requested pixel height and width.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams.height = height;
		layoutParams.width = width;
		videoView.setLayoutParams(layoutParams);
		if (frameMap != null) {
			videoView.updateFrameSize(frameMap, inFullscreen);
			frameMap = null;
		}
		return videoView;
	}

	public WsVideoView getVideoView() {
		return videoView;
	}

	/**
	 * The player is paused only if it last reported PLAYING; the view is paused regardless.
	 */
	public void pause() {
		if (avMediaPlayer != null && state == PlayerState.PLAYING) {
			avMediaPlayer.pause();
		}

		if (videoView != null) {
			videoView.pause();
		}

	}

	/**
	 * Detaches the player from its display only while a surface is live.
	 */
	public void onPause() {
		if (avMediaPlayer != null && surfaceActive) {
			avMediaPlayer.clearDisplay();
		}
	}

	/**
	 * Resumes only PAUSED playback, and only when a surface is live or there is no view (audio
	 * only).
	 */
	public void adSpaceResumed() {
		adspacePaused = false;
		if (surfaceActive || videoView == null) {
			if (state == PlayerState.PAUSED)
				play();
		}
	}

	public void adSpacePaused() {
		adspacePaused = true;
		if (state != null && state == PlayerState.PLAYING)
			wasPlayingWhenGoingToBackground = true;
		pause();
	}

	public boolean getFlagForAutoplay() {
		return playWhenPrepared;
	}

	/**
	 * Rewinds to 0 and drops any pending seek, but keeps the view and the player.
	 */
	public void stop() {
		if (avMediaPlayer != null) {
			avMediaPlayer.pause();
			avMediaPlayer.seekTo(0);
		}
		shouldSeekTo = -1;
	}

	/**
	 * Unlike stop, this also removes the view or dismisses fullscreen, and then marks the player
	 * CLOSED.
	 */
	public void close() {
		if (avMediaPlayer != null) {
			avMediaPlayer.pause();
			avMediaPlayer.seekTo(0);
		}
		shouldSeekTo = -1;
		closeVideoView();
		if (avMediaPlayer != null) {
			avMediaPlayer.setState(PlayerState.CLOSED);
		}
	}

	/**
	 * After the player is nulled, every method that checks avMediaPlayer skips its player work.
	 */
	public void destruct() {
		if (avMediaPlayer != null) {
			avMediaPlayer.stop();
			avMediaPlayer.onDestroy();
			avMediaPlayer = null;
		}
		closeVideoView();
	}

	/**
	 * In fullscreen the dialog is cancelled instead, and closeCalledInFullscreenMode stops
	 * onDialogClose from re-adding the view.
	 */
	private void closeVideoView() {
		if (videoView != null) {
			videoView.stop();
			if (dialog != null) {
				closeCalledInFullscreenMode = true;
				setVideoModeDefault();
			} else {
				try {
					if (adspaceLayout != null && videoView != null && adspaceLayout.indexOfChild(videoView) != -1) {
						adspaceLayout.removeViewAt(adspaceLayout.indexOfChild(videoView));
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * After a STOPPED report, the view is taken from any current parent, since a view can have
	 * only one, and re-added to the layout. The player starts only from PREPARED or PAUSED; in any
	 * other state the request is kept in playWhenPrepared, and onPrepared calls play again.
	 */
	public void play() {
		if (state == PlayerState.STOPPED && adspaceLayout != null && videoView != null) {
			ViewGroup parent = (ViewGroup) videoView.getParent();
			if (parent != null)
				parent.removeView(videoView);
			adspaceLayout.addView(videoView);
		}
		if (videoView != null) {
			toggleVideoViewVisibility(true);
		}
		if (avMediaPlayer != null && (state == PlayerState.PREPARED || state == PlayerState.PAUSED)) {
			avMediaPlayer.start();
			// The view shows playback only once a surface exists.
			if (videoView != null && surface != null) {
				videoView.play();
			}

			if (fullscreenWhenReady) {
				setFullscreen(true);
				fullscreenWhenReady = false;
			}
		} else {
			playWhenPrepared = true;
		}
	}

	public PlayerState getPlayerState() {
		if (avMediaPlayer != null) {
			return avMediaPlayer.getPlayerState();
		} else {
			return null;
		}
	}

	private MediaType getMediaType() {
		if (videoView != null) {
			return MediaType.VIDEO;
		}
		return MediaType.AUDIO;
	}

	/**
	 * Only true changes anything: it shows the view and re-applies its size for the current mode.
	 */
	private void toggleVideoViewVisibility(boolean visible) {
		if (visible) {
			videoView.setVisibility(View.VISIBLE);
			videoView.setVideoHeightMatchParent(inFullscreen);
			videoView.updateVideoSize(videoHeight, videoWidth);
			videoView.requestLayout();
		}

	}

	/**
	 * Modes switch only while state is PLAYING, PAUSED or FINISHED. A FULLSCREEN request in
	 * another state, or while already fullscreen, is deferred through fullscreenWhenReady.
	 * UNDEFINDED toggles: for example, not fullscreen and PAUSED goes fullscreen, and anything
	 * else returns to default.
	 */
	private void showFullscreen(FullscreenState value) {
		switch (value) {
		case FULLSCREEN:
			if (!inFullscreen && (state == PlayerState.PLAYING || state == PlayerState.PAUSED || state == PlayerState.FINISHED)) {
				setVideoModeFullscreen();
			} else {
				fullscreenWhenReady = true;
			}
			break;
		case DEFAULT:
			if (inFullscreen && (state == PlayerState.PLAYING || state == PlayerState.PAUSED || state == PlayerState.FINISHED)) {
				setVideoModeDefault();
			}
			break;
		case UNDEFINDED:
			if (!inFullscreen && (state == PlayerState.PLAYING || state == PlayerState.PAUSED || state == PlayerState.FINISHED)) {
				setVideoModeFullscreen();
			} else {
				setVideoModeDefault();
			}
			break;
		}
	}

	/**
	 * inFullscreen is cleared before the dialog is cancelled and dropped.
	 */
	private void setVideoModeDefault() {
		inFullscreen = false;
		if (dialog != null) {
			dialog.cancel();
			dialog = null;
		}
	}

	/**
	 * Moves the view from adspaceLayout into a FullScreenDialog. First the display is cleared,
	 * whether playback was running is saved in playAfterFullscreenSwitch, and the player is
	 * paused. The view is removed from the layout before the dialog is shown.
	 */
	private void setVideoModeFullscreen() {
		inFullscreen = true;
		dialog = new FullScreenDialog(context, videoView, true, videoViewListener, this, new FullScreenDialog.DialogCallback() {

			@Override
			public void onDialogCreated() {
				eventCallback.onEvent("fullscreen", true);
				videoView.setFullscreenStatus(true);
				videoView.setContainerFullscreen();
			}

			@Override
			public void onDialogClose(boolean pause) {
				// Mirrors the entry steps: it clears the display, records whether playback was
				// running and pauses, then detaches the view from the dialog's parent.
				inFullscreen = false;
				ModalWindowManager.getInstance().onModalDismissed();
				ViewGroup parent = (ViewGroup) videoView.getParent();
				if (avMediaPlayer != null) {
					avMediaPlayer.clearDisplay();
				}
				if (state == PlayerState.PLAYING) {
					playAfterFullscreenSwitch = true;
				} else {
					playAfterFullscreenSwitch = false;
				}
				if (avMediaPlayer != null) {
					avMediaPlayer.pause();
				}
				try {
					parent.removeViewAt(parent.indexOfChild(videoView));
				} catch (Exception e) {
				}
				// Do not add view if close was called while in fullscreen mode
				if (closeCalledInFullscreenMode) {
					closeCalledInFullscreenMode = false;
				} else {
					adspaceLayout.addView(videoView);
					videoView.initiate();
					eventCallback.onEvent("fullscreen", false);
				}
				videoView.setFullscreenStatus(false);
				videoView.setContainerStandardSize();
			}
		});

		if (avMediaPlayer != null) {
			avMediaPlayer.clearDisplay();
		}
		if (state == PlayerState.PLAYING) {
			playAfterFullscreenSwitch = true;
		} else {
			playAfterFullscreenSwitch = false;
		}
		if (avMediaPlayer != null) {
			avMediaPlayer.pause();
		}
		adspaceLayout.removeViewAt(adspaceLayout.indexOfChild(videoView));
		dialog.show();
		ModalWindowManager.getInstance().onModalPresenting();
	}

	// STATES
	public void setSource(String source) {
		// A new source given while PLAYING asks for autoplay once it is prepared; the source is
		// read at the next initiate call.
		if (source == null)
			throw new IllegalArgumentException("Source cannot be null!");

		if (state == PlayerState.PLAYING)
			playWhenPrepared = true;

		this.source = source;

	}

	public void setCurrentTime(float time) {
		if (time < 0) {
			throw new IllegalArgumentException("Current time can't be less than zero");
		}
		// Seeking is possible only in PREPARED, PLAYING or PAUSED; otherwise onPrepared seeks
		// later. The value is truncated to int, so 12.9 becomes 12.
		if (avMediaPlayer != null && (state == PlayerState.PREPARED || state == PlayerState.PLAYING || state == PlayerState.PAUSED)) {
			avMediaPlayer.setCurrentTime((int) time);
		} else {
			shouldSeekTo = time;
		}
	}

	public void setVideoFrame(HashMap<String, Number> frame) {
		if (videoView != null)
			videoView.updateFrameSize(frame, inFullscreen);
		else
			this.frameMap = frame;
	}

	public void controlsVisibility(boolean visibility) {
		showControls = visibility;
		if (videoView != null)
			videoView.toggleControlsVisiblity(visibility);

	}

	public void showCloseButton(boolean showCloseButton) {
		this.showCloseButton = showCloseButton;
		if (videoView != null)
			videoView.showCloseButton(showCloseButton);
	}

	public void showFullscreenButton(boolean showFullscreenButton) {
		this.showFullscreenButton = showFullscreenButton;
		if (videoView != null)
			videoView.showFullscreenButton(showFullscreenButton);
	}

	public void setFullscreen(boolean fullscreen) {
		if (fullscreen) {
			this.showFullscreen(FullscreenState.FULLSCREEN);
		} else {
			this.showFullscreen(FullscreenState.DEFAULT);
		}
	}

	enum FullscreenState {
		UNDEFINDED, FULLSCREEN, DEFAULT
	}

	public void setProvicerIcon(String source) {
		if (source == null)
			throw new IllegalArgumentException("Source cannot be null!");
		this.providerIconSource = source;
		if (videoView != null)
			videoView.setProvicerIcon(source);
	}

	/**
	 * Both bounds are inclusive, so 0 and 1 are accepted.
	 */
	public void setMediaVolume(float volume) {
		if (volume < 0 || volume > 1)
			throw new IllegalArgumentException("Volume value has to be between 0 and 1");
		if (avMediaPlayer != null) {
			avMediaPlayer.setVolume(volume);
		} else {
			this.volume = volume;
		}
	}

	public void setClosableDelay(int value) {
		if (videoView != null)
			videoView.setClosableDelay(value);
		else
			this.closableDelay = value;
	}

	public void setTitle(String title) {
		if (title == null)
			throw new IllegalArgumentException("Title cannot be null!");
		this.title = title;
		if (videoView != null)
			videoView.setTitle(title);
	}

	// CALLBACKS
	class VideoViewListener implements WsVideoView.VideoViewCallbacks {

		/**
		 * Ignored while the ad space is paused, so no player starts in the background. The view is
		 * shown only if autoplay is pending. Each new surface re-initiates the player on it with
		 * the current source.
		 */
		@Override
		public void surfaceCreated(Surface surface) {
			surfaceActive = true;
			if (!adspacePaused) {
				if (!playWhenPrepared)
					toggleVideoViewVisibility(false);
				else
					toggleVideoViewVisibility(true);

				AvController.this.surface = surface;
				if (state == PlayerState.PLAYING && videoView != null) {
					videoView.updatePlayerState(state);
					videoView.play();
					videoView.animateHideControlls();
				}
				if (avMediaPlayer != null && adspacePaused == false)
					avMediaPlayer.initiatePlayerWithTextureSurface(AvController.this.surface, source, serviceCallback);
			}
		}

		/**
		 * Starts the player directly, without play's state checks or the playWhenPrepared
		 * fallback.
		 */
		@Override
		public void playClicked() {
			if (avMediaPlayer != null)
				avMediaPlayer.start();
			if (videoView != null)
				videoView.userInitiatedPlay();
		}

		@Override
		public void pauseClicked() {
			AvController.this.pause();
		}

		/**
		 * Closes first, then reports CLOSED as the enum value, whereas onPlayerStateChanged sends
		 * strings.
		 */
		@Override
		public void closeClicked() {
			close();
			eventCallback.onEvent("state", PlayerState.CLOSED);
		}

		@Override
		public void providerIconClicked() {
			eventCallback.onEvent("iconTap", null);
		}

		@Override
		public void expandButtonClicked() {
			showFullscreen(FullscreenState.UNDEFINDED);
		}

		@Override
		public void videoTouched(float x, float y) {
			HashMap<String, Object> messageTmp = new HashMap<String, Object>();
			messageTmp.put("x", x);
			messageTmp.put("y", y);
			eventCallback.onEvent("videoTap", messageTmp);

		}

		/**
		 * The display is cleared before surfaceActive drops, so onPause and adSpaceResumed see no
		 * live surface afterwards.
		 */
		@Override
		public void surfaceDestroyed(SurfaceTexture surface) {
			if (avMediaPlayer != null)
				avMediaPlayer.clearDisplay();
			surfaceActive = false;
		}
	}

	class MediaPlayerCallbacks implements AvMediaPlayer.WsVideoPlayerCallback {

		@Override
		public void onPrepared(MediaPlayer mp) {
			if (videoView != null) {
				videoView.onServicePrepared(mp);
				videoView.setBuffering(false);
			}

			if (volume != -1) {
				avMediaPlayer.setVolume(volume);
				volume = -1;
			}
			if (shouldSeekTo != -1) {
				avMediaPlayer.seekTo((int) shouldSeekTo);
				shouldSeekTo = -1;
			}
			boolean fromBackgroundFixingAutoplay = false;
			if (playAfterFullscreenSwitch) {
				fromBackgroundFixingAutoplay = true;
				playAfterFullscreenSwitch = false;
			}
			if (playWhenPrepared) {
				fromBackgroundFixingAutoplay = true;
				playWhenPrepared = false;
			}
			if (wasPlayingWhenGoingToBackground) {
				fromBackgroundFixingAutoplay = true;
				wasPlayingWhenGoingToBackground = false;
			}

			if (fromBackgroundFixingAutoplay) {
				play();
			}
			if (fullscreenWhenReady) {
				fullscreenWhenReady = false;
				setFullscreen(true);
			}
			eventCallback.onEvent("duration", avMediaPlayer.getDuration());
		}

		@Override
		public void onProgressChanged(double progress) {
			eventCallback.onEvent("currentTime", (float) progress);
			if (videoView != null) {
				videoView.onProgressChanged(progress);
			}
		}

		@Override
		public void onInitiated(MediaPlayer mp) {
			if (videoView != null)
				videoView.onServiceInitiated(mp);
		}

		/**
		 * The only place state changes; listeners get the state's string form.
		 */
		@Override
		public void onPlayerStateChanged(PlayerState value) {
			eventCallback.onEvent("state", value.toString());
			state = value;
			if (videoView != null) {
				videoView.updatePlayerState(value);
			}

		}

		public void onReadyStateChanged(ReadyState state) {
			eventCallback.onEvent("readyState", state.toString());
		}

		/**
		 * The error is sent as a map with a fixed domain, what as code, and extra inside the
		 * message text.
		 */
		@Override
		public void onMediaError(int what, int extra) {
			inFullscreen = false;
			setFullscreen(false);
			HashMap<String, Object> messageTmp = new HashMap<String, Object>();
			messageTmp.put("domain", 20);
			messageTmp.put("code", what);
			messageTmp.put("name", "Media error");
			messageTmp.put("message", "Extra code: " + extra);
			eventCallback.onEvent("error", messageTmp);
		}

		/**
		 * Handler notifications are skipped until setAvListener provides one.
		 */
		public void onMediaStarting() {
			if (avPlayerStateHandler != null) {
				avPlayerStateHandler.onMediaStarting(getMediaType());
			}
		}

		public void onMediaCompleted() {

			if (avPlayerStateHandler != null) {
				avPlayerStateHandler.onMediaCompleted(getMediaType());
			}
		}

		public void onMediaStopped() {

			if (avPlayerStateHandler != null) {
				avPlayerStateHandler.onMediaStopped(getMediaType());
			}
		}

	}

	public void setAvListener(AvPlayerStateHandler avPlayerStateHandler) {
		this.avPlayerStateHandler = avPlayerStateHandler;
	}

	public interface InstanceEventCallback {
		void onEvent(String key, Object value);
	}

	/**
	 * Only sets the flag; the next onPrepared starts playback.
	 */
	public void adSpaceActivityResumed() {
		playWhenPrepared = true;
	}
}
