package com.bellemex.internal.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bellemex.internal.animation.AdAnimationController;
import com.bellemex.internal.device.DeviceInfo;
import com.bellemex.internal.interfaces.AdMediaPlayerListener;
import com.bellemex.internal.interfaces.ScreenLockListener;
import com.bellemex.internal.managers.ModalWindowManager;
import com.bellemex.internal.managers.WSNotificationManager;
import com.bellemex.internal.util.IOUtils;
import com.bellemex.internal.util.ImageUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public final class AdVideoView extends RelativeLayout
{

	/*
	 * Constants
	 */
	private static final int DEFAULT_TEXT_SIZE = 16;
	private static final int MESSAGE_DELAY_3000 = 3000;
	private static final int MESSAGE_DELAY_1000 = 1000;
	private static final int MESSAGE_DELAY_4000 = 4000;
	private static final int MESSAGE_DELAY_7000 = 7000;
	private static final int DEFAULT_VEDIO_HEIGHT = 0;
	private static final int DEFAUL_MARGIN_0 = 0;
	private static final int DEFAUL_MARGIN_20 = 20;
	private static final int DEFAULT_PROGRESS = 10;
	private static final int DEFAULT_CONTROL_BAR_HEIGHT = 44;
	private static final int DEFAULT_BUTTON_WIDTH = 60;
	private static final int SECOND_TO_MILISECOND_CONVERSION_UNIT = 1000;

	private static final int FADE_OUT = 1;
	private static final int SHOW_TIME_PROGRESS = 2;
	private static final int SHOW_CLOSE = 3;

	/*
	 * Class instances
	 */
	private Context videoContext = null;
	private WSNotificationManager notificationManager;
	private DeviceInfo deviceInfo = null;
	private Handler uiHandler;
	private ScreenLockListener screenLockObject = null;
	private AdMediaPlayerListener adMediaHandler;
	private VideoView videoView;

	/*
	 * UI controls
	 */
	private ProgressBar progressBar;
	private ImageButton playButton;
	private ImageButton maximizeButton;
	private TextView txtRemainingTime;
	private ImageButton logoButton;
	private ImageButton closeButton;
	private RelativeLayout rlVideoHeader;
	private RelativeLayout rlVideoFooter;

	/*
	 * Dimensions
	 */
	private int videoWidth;
	private int videoHeight;
	private int currentPosition;
	private int videoDuration = 0;
	private int videoOrientation = Configuration.ORIENTATION_PORTRAIT;
	private int fullScreenHeight;

	/*
	 * Modes
	 */
	private boolean isClosable = false;
	private boolean isMaximized = false;
	private boolean isBuffering = false;
	private boolean isMaximizeDisabled = false;

	/*
	 * constructor
	 */
	public AdVideoView(Context context, DeviceInfo deviceInfo)
	{
		super(context, null);
		this.videoContext = context;
		this.deviceInfo = deviceInfo;
		init();
	}

	/*
	 * Initialize view
	 */
	private void init()
	{
		// Starts with height 0, so nothing shows until start() sets the real size through
		// setViewSize.
		LayoutParams videoViewLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, DEFAULT_VEDIO_HEIGHT);
		videoViewLayoutParams.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);
		videoViewLayoutParams.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
		setLayoutParams(videoViewLayoutParams);

		setBackgroundColor(Color.BLACK);

		// The handler must exist before registerEvents, and buttons must exist before listeners
		// are attached to them.
		initVideoHandler();
		createVideoView();
		createHeaderLayout();
		createFooterLayout();
		// Orientation is read once here and never refreshed, so hideControlBar uses the
		// orientation from construction time.
		videoOrientation = videoContext.getResources().getConfiguration().orientation;
		registerEvents();
	}

	/**
	 * This method is used to initialize message handlers.
	 */
	private void initVideoHandler()
	{
		uiHandler = new Handler()
		{
			public void handleMessage(Message videoMessage)
			{
				switch (videoMessage.what)
				{
					case FADE_OUT:
						hideControlBar();
						break;

					// Self-rescheduling tick that runs once per second. It stops by itself as soon
					// as the video is not playing, so every resume must send SHOW_TIME_PROGRESS
					// again to restart it.
					case SHOW_TIME_PROGRESS:
						if (videoView.isPlaying())
						{
							updateRemainingTime();
							Message message = obtainMessage(SHOW_TIME_PROGRESS);
							sendMessageDelayed(message, MESSAGE_DELAY_1000);
						}
						break;

					case SHOW_CLOSE:
						showCloseButton();
						break;

					default:
						break;
				}
			}
		};
	}

	public final void initNotificationManager(String placementId,
			String SpaceId,
			String creativeId,
			String adInstanceId,
			String eaid,
			boolean swishInstalled)
	{
		notificationManager = new WSNotificationManager(placementId,
				SpaceId,
				creativeId,
				adInstanceId,
				eaid,
				swishInstalled);
	}

	/**
	 * This method initializes header for the control bar.
	 */
	private void createHeaderLayout()
	{
		rlVideoHeader = new RelativeLayout(videoContext);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
				IOUtils.getDpToPix(videoContext, DEFAULT_CONTROL_BAR_HEIGHT));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rlVideoHeader.setLayoutParams(layoutParams);
		rlVideoHeader.setBackgroundDrawable(new BitmapDrawable(videoContext.getResources(),
				ImageUtils.getImageBitMapData("videoViewControlbarBackground")));

		createCloseButton();
		createTxtRemainingTime();

		rlVideoHeader.addView(closeButton);
		rlVideoHeader.addView(txtRemainingTime);

		// The progress holder is added to this view, not to the header.
		creatProgressBarHolder();

		addView(rlVideoHeader);
	}

	/**
	 * This method initializes main VideoView.
	 */
	private void createVideoView()
	{
		videoView = new VideoView(videoContext);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		videoView.setLayoutParams(layoutParams);
		videoView.setClickable(true);

		videoView.setOnPreparedListener(new AdVideoViewOnPreparedListener());
		videoView.setOnCompletionListener(new AdVideoViewOnCompletionListener());
		videoView.setOnErrorListener(new AdVideoViewOnErrorListener());
		videoView.setOnTouchListener(new AdVideoViewOnTouchListener());

		// Older platform versions use a push buffers surface
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1)
		{
			videoView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		// Don't want to show the video view the first time.
		videoView.setVisibility(View.INVISIBLE);
		addView(videoView);
	}

	/**
	 * This method initializes footer for the control bar.
	 */
	private void createFooterLayout()
	{
		rlVideoFooter = new RelativeLayout(videoContext);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
				IOUtils.getDpToPix(videoContext, DEFAULT_CONTROL_BAR_HEIGHT));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		rlVideoFooter.setLayoutParams(layoutParams);
		rlVideoFooter.setBackgroundDrawable(new BitmapDrawable(videoContext.getResources(),
				ImageUtils.getImageBitMapData("videoViewControlbarBackground")));

		createLogoButton();
		createPlayButton();
		createMaximizeButton();

		rlVideoFooter.addView(playButton);
		rlVideoFooter.addView(logoButton);
		rlVideoFooter.addView(maximizeButton);
		addView(rlVideoFooter);
	}

	/**
	 * This method creates a close button.
	 */
	private void createCloseButton()
	{
		closeButton = new ImageButton(videoContext);
		LayoutParams layoutParams = new LayoutParams(IOUtils.getDpToPix(videoContext,
				DEFAULT_BUTTON_WIDTH),
				IOUtils.getDpToPix(videoContext, DEFAULT_CONTROL_BAR_HEIGHT));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		closeButton.setLayoutParams(layoutParams);
		closeButton.setBackgroundDrawable(ImageUtils.getSelector(videoContext,
				"activeClose",
				"pressedClose",
				"inactiveClose"));
		closeButton.setVisibility(INVISIBLE);
	}

	/**
	 * This method crates time progress bar for the control bar. This progress
	 * bar shows the remaining time of the video.
	 */
	private void createTxtRemainingTime()
	{
		txtRemainingTime = new TextView(videoContext);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		layoutParams.setMargins(DEFAUL_MARGIN_20, DEFAUL_MARGIN_0, DEFAUL_MARGIN_0, DEFAUL_MARGIN_0);
		txtRemainingTime.setLayoutParams(layoutParams);
		txtRemainingTime.setTextSize(DEFAULT_TEXT_SIZE);
		txtRemainingTime.setTextColor(Color.WHITE);
		txtRemainingTime.setTypeface(null, Typeface.BOLD);
		txtRemainingTime.setText("");

		closeButton.setVisibility(INVISIBLE);
	}

	/**
	 * This method creates a logo button which directs to the company website when clicked.
	 */
	private void createLogoButton()
	{
		logoButton = new ImageButton(videoContext);
		LayoutParams layoutParams = new LayoutParams(IOUtils.getDpToPix(videoContext,
				DEFAULT_BUTTON_WIDTH),
				IOUtils.getDpToPix(videoContext, DEFAULT_CONTROL_BAR_HEIGHT));
		layoutParams.setMargins(DEFAUL_MARGIN_0, DEFAUL_MARGIN_0, DEFAUL_MARGIN_20, DEFAUL_MARGIN_0);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		logoButton.setLayoutParams(layoutParams);
		logoButton.setBackgroundDrawable(ImageUtils.getSelector(videoContext,
				"activeWidespacelogo",
				"pressedWidespacelogo",
				"inactiveWidespacelogo"));
	}

	/**
	 * This method creates a play button for the control bar.
	 */
	private void createPlayButton()
	{
		playButton = new ImageButton(videoContext);
		LayoutParams layoutParams = new LayoutParams(IOUtils.getDpToPix(videoContext,
				DEFAULT_BUTTON_WIDTH),
				IOUtils.getDpToPix(videoContext, DEFAULT_CONTROL_BAR_HEIGHT));
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		playButton.setLayoutParams(layoutParams);
		playButton.setBackgroundDrawable(ImageUtils.getSelector(videoContext,
				"activePlay",
				"pressedPlay",
				"inactivePlay"));
	}

	/**
	 * This creates a maximize button for the control bar.
	 */
	private void createMaximizeButton()
	{
		maximizeButton = new ImageButton(videoContext);
		LayoutParams layoutParams = new LayoutParams(IOUtils.getDpToPix(videoContext,
				DEFAULT_BUTTON_WIDTH),
				IOUtils.getDpToPix(videoContext, DEFAULT_CONTROL_BAR_HEIGHT));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		maximizeButton.setLayoutParams(layoutParams);
		maximizeButton.setBackgroundDrawable(ImageUtils.getSelector(videoContext,
				"activeMaximize",
				"pressedMaximize",
				"inactiveMaximize"));
	}

	/**
	 * This method initializes progress bar holder layout and adds it to the
	 * view.
	 */
	private void creatProgressBarHolder()
	{
		RelativeLayout layout = new RelativeLayout(videoContext);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout.setLayoutParams(layoutParams);
		layout.setBackgroundColor(0);

		layout.addView(createProgressBar());

		addView(layout);
	}

	/**
	 * This initializes progress bar.
	 * 
	 * @return initialized progress bar instance.
	 */
	private ProgressBar createProgressBar()
	{
		progressBar = new ProgressBar(videoContext, null, android.R.attr.progressBarStyle);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		progressBar.setLayoutParams(layoutParams);
		// hide progress bar at the beginning
		progressBar.setVisibility(INVISIBLE);

		return progressBar;
	}

	/**
	 * This methods registers click events to control bar buttons.
	 */
	private void registerEvents()
	{
		playButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				playVideoTask();
			}
		});

		closeButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				closeVideoTask();
			}
		});

		maximizeButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				maximizeVideoTask();
			}
		});

		logoButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				redirectToBelleMex();
			}
		});
	}

	/**
	 * This method is played / paused if it is paused / played.
	 * 
	 */
	private void playVideoTask()
	{
		uiHandler.post(new Runnable()
		{
			public void run()
			{
				doPauseResume();
			}
		});
	}

	/**
	 * This method executes pause/play
	 */
	private void doPauseResume()
	{
		if (videoView.isPlaying())
		{
			uiHandler.removeMessages(SHOW_TIME_PROGRESS);
			uiHandler.removeMessages(FADE_OUT);
			currentPosition = videoView.getCurrentPosition();
			showControlBar();
			videoView.pause();
			notifyVideoStoppedByUser(currentPosition);
			hideProgressBar();
		}
		else
		{
			// The seek restores the stored position; after completion resetPlayButton has set it
			// to 0, so playback starts from the beginning.
			videoView.seekTo(currentPosition);
			videoView.start();
			uiHandler.removeMessages(FADE_OUT);
			uiHandler.sendEmptyMessageDelayed(FADE_OUT, MESSAGE_DELAY_3000);
			uiHandler.sendEmptyMessage(SHOW_TIME_PROGRESS);
		}
		// This runs right after start() or pause(), so the icon reflects videoView.isPlaying() at
		// that moment.
		updatePlayPauseButtonState();
	}

	/**
	 * This method updates play button UI.
	 */
	private void updatePlayPauseButtonState()
	{
		if (videoView.isPlaying())
		{
			playButton.setBackgroundDrawable(ImageUtils.getSelector(videoContext,
					"activePause",
					"pressedPause",
					"inactivePause"));
		}
		else
		{
			playButton.setBackgroundDrawable(ImageUtils.getSelector(videoContext,
					"activePlay",
					"pressedPlay",
					"inactivePlay"));
		}
	}

	private void doMaximizeMinimize()
	{
		// Maximizing takes the content display size and tells ModalWindowManager a modal is
		// presenting. Minimizing restores the size passed to start() and reports the modal as
		// dismissed. Each call must stay paired with its opposite.
		if (!isMaximized)
		{
			isMaximized = true;
			
			LayoutParams layoutParams = new LayoutParams(deviceInfo.getContentDisplayWidth(),
                deviceInfo.getContentDisplayHeight());
 
        // setting main video content view to widht/heigh of display space
        setLayoutParams(layoutParams);
        requestLayout();

			
			ModalWindowManager.getInstance().onModalPresenting();
		}
		else
		{
			isMaximized = false;
			
	        LayoutParams layoutParams = new LayoutParams(videoWidth, videoHeight);
	        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
	        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

	        setLayoutParams(layoutParams);
	        requestLayout();
			ModalWindowManager.getInstance().onModalDismissed();
		}
		updateMaximizeMinimizeButtonState();
	}

	/**
	 * This method updates maximize minimize button.
	 */
	private void updateMaximizeMinimizeButtonState()
	{
		if (isMaximized)
		{
			maximizeButton.setBackgroundDrawable(ImageUtils.getSelector(videoContext,
					"activeMinimize",
					"pressedMinimize",
					"inactiveMinimize"));
		}
		else
		{
			maximizeButton.setBackgroundDrawable(ImageUtils.getSelector(videoContext,
					"activeMaximize",
					"pressedMaximize",
					"inactiveMaximize"));
		}
	}

	/**
	 * This method closes the Video View.
	 */
	private void closeVideoTask()
	{
		uiHandler.post(new Runnable()
		{
			public void run()
			{
				stop();
			}
		});

	}

	/**
	 * This method maximizes/minimizes the modal window
	 */
	private void maximizeVideoTask()
	{
		uiHandler.post(new Runnable()
		{
			public void run()
			{
				doMaximizeMinimize();
			}
		});
	}

	/**
	 * This method redirects users to the company webpage when clicked on the
	 * image.
	 */
	private void redirectToBelleMex()
	{
		uiHandler.post(new Runnable()
		{
			public void run()
			{
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.adnetwork.example"));
				videoContext.startActivity(i);
			}
		});
	}

	/**
	 * This method posts an update of the remaining time of the video to the
	 * UI thread.
	 */
	private void updateRemainingTime()
	{
		uiHandler.post(new Runnable()
		{
			public void run()
			{
				updateRemainingTimeTask();
			}
		});
	}

	/**
	 * This method updates remaining tiem on remainimg time progress bar.
	 */
	private void updateRemainingTimeTask()
	{
		if (isClosable)
		{
			// Counts down to the 4000 ms close threshold in whole seconds using integer division.
			// For example, at position 1500 ms the result is (4000 - 1500) / 1000 = 2, so it shows
			// "2 sec". From 3001 ms on, the result is 0 and the close button is shown.
			int closeRemainingTime = (MESSAGE_DELAY_4000 - videoView.getCurrentPosition())
					/ SECOND_TO_MILISECOND_CONVERSION_UNIT;
			txtRemainingTime.setText("Video can be closed in " + closeRemainingTime + " sec");
			if (closeRemainingTime <= 0)
			{
				// Remaining time is truncated to whole seconds and then scaled back to
				// milliseconds before formatting as mm:ss. For example, 95700 ms left gives 95 s,
				// which shows as 01:35.
				int remainingTime = (videoView.getDuration() - videoView.getCurrentPosition())
						/ SECOND_TO_MILISECOND_CONVERSION_UNIT;
				txtRemainingTime.setText(""
						+ createTimeFormat().format(remainingTime
								* SECOND_TO_MILISECOND_CONVERSION_UNIT));
				// SHOW_CLOSE is sent on every tick once the threshold has passed. Showing the
				// close button again each time does no harm.
				uiHandler.sendEmptyMessage(SHOW_CLOSE);
			}
		}
		else
		{
			int remainingTime = (videoView.getDuration() - videoView.getCurrentPosition())
					/ SECOND_TO_MILISECOND_CONVERSION_UNIT;
			txtRemainingTime.setText(""
					+ createTimeFormat().format(remainingTime
							* SECOND_TO_MILISECOND_CONVERSION_UNIT));
		}

	}

	private static SimpleDateFormat createTimeFormat()
	{
		SimpleDateFormat format = new SimpleDateFormat("mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format;
	}

	/**
	 * This method shows close button when the added time is fininshed.
	 */
	private void showCloseButton()
	{
		uiHandler.post(new Runnable()
		{
			public void run()
			{
				closeButton.setVisibility(VISIBLE);
			}
		});
	}

	/**
	 * This method shows progress bar while the video is loading.
	 */
	private void showProgressBar()
	{
		uiHandler.post(new Runnable()
		{
			public void run()
			{
				progressBar.setVisibility(VISIBLE);
				progressBar.bringToFront();
				progressBar.setProgress(DEFAULT_PROGRESS);
			}
		});

	}

	/**
	 * This method hides progress bar.
	 */
	private void hideProgressBar()
	{
		uiHandler.post(new Runnable()
		{
			public void run()
			{
				if (progressBar != null)
				{
					progressBar.setVisibility(GONE);
				}
			}
		});
	}

	/**
	 * This method shows the control bar animating.
	 */
	private void showControlBar()
	{
		// Only slides in if the footer is currently INVISIBLE, so repeated calls do not replay the
		// animation.
		uiHandler.post(new Runnable()
		{
			public void run()
			{
				if (rlVideoFooter != null && rlVideoFooter.getVisibility() == INVISIBLE)
				{
					setButtonState(true);
					slideBar(rlVideoFooter, VISIBLE, rlVideoFooter.getHeight(), 0);
					slideBar(rlVideoHeader, VISIBLE, -rlVideoHeader.getHeight(), 0);
				}
			}
		});
	}

	/**
	 * This method hides the control bar
	 */
	private void hideControlBar()
	{
		uiHandler.post(new Runnable()
		{
			// The bar only hides while the video is playing and the view is not filling a portrait
			// full screen. Otherwise FADE_OUT is re-armed for another 3000 ms, so the hide is
			// retried until those conditions hold.
			public void run()
			{
				// make sure that we do not transition in full screen
				// video but we can animate if video is playing in
				// landscape mode
				if (rlVideoFooter != null && isPlaying()
						&& (!isMaximized
								|| videoOrientation != Configuration.ORIENTATION_PORTRAIT
								|| fullScreenHeight <= videoView.getHeight()))
				{
					setButtonState(false);
					slideBar(rlVideoFooter,
							INVISIBLE,
							DEFAUL_MARGIN_0,
							rlVideoFooter.getHeight());
					slideBar(rlVideoHeader,
							INVISIBLE,
							DEFAUL_MARGIN_0,
							-rlVideoFooter.getHeight());
				}
				else
				{
					uiHandler.removeMessages(FADE_OUT);
					uiHandler.sendEmptyMessageDelayed(FADE_OUT, MESSAGE_DELAY_3000);
				}
			}
		});
	}

	/**
	 * Tracks the measured height while the view is maximized.
	 */
	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// keep track of changes in size from minimized to maximized so that
		// we can form a boolean to detect whether it is full screen mode
		if (isMaximized)
		{
			fullScreenHeight = MeasureSpec.getSize(heightMeasureSpec);
		}
	}

	/**
	 * This method notfies video start event to the server
	 */
	private void notifyVideoStart()
	{
		if (notificationManager != null)
			notificationManager.notifyVideoStarted();
	}

	/**
	 * This method notifies video completion
	 */
	private void notifyVideoCompletion(int duration)
	{
		if (notificationManager != null)
			notificationManager.notifyVideoPlayedToEnd(duration);
	}

	/**
	 * This method notifies video stop by user
	 */
	private void notifyVideoStoppedByUser(int timeInSeconds)
	{
		if (notificationManager != null)
			notificationManager.notifyVideoStoped(timeInSeconds);
	}

	/**
	 * Hook for playback errors; currently does nothing.
	 */
	private void publishError()
	{
	}

	/**
	 * This method prepares close button, maximize button and video after
	 * completion.
	 */
	private void publishVideoCompleted()
	{
		uiHandler.post(new Runnable()
		{
			public void run()
			{
				resetPlayButton();
			}
		});

		// Same pairing as in stop(): a modal that was presented must be dismissed exactly once,
		// and clearing the flag keeps a later stop() from doing it again.
		if (isMaximized)
		{
			isMaximized = false;
			ModalWindowManager.getInstance().onModalDismissed();
		}
		videoView.setVisibility(INVISIBLE);
		// adMediaHandler is not null-checked here, unlike in start() and stop(). setAdMediaHandler
		// must have been called before playback can complete or fail.
		adMediaHandler.onComplete();

	}

	/**
	 * This method starts the video.
	 * 
	 * @param videoURL url of the video to be played.
	 */
	public final void start(String videoURL, String timeToShowCloseBtn,
			boolean isClosable,
			boolean isMaximized,
			int videoWidth,
			int videoHeight)
	{
		this.isClosable = isClosable;
		this.isMaximized = isMaximized;
		this.videoWidth = videoWidth;
		this.videoHeight = videoHeight;

		// Buffering stays true until a MEDIA_INFO_BUFFERING_END event arrives; onPrepared itself
		// does not clear it.
		isBuffering = true;
		txtRemainingTime.setText("");

		setViewSize(this.videoWidth, this.videoHeight);

		showControlBar();

		// Main video view initalized
		if (videoView != null)
		{
			boolean isCachedVideo = false;

			try
			{

				txtRemainingTime.setVisibility(VISIBLE);
				closeButton.setVisibility(INVISIBLE);

				File cachedVideo = IOUtils.getCachedFile(videoContext, videoURL);
				if (cachedVideo != null && cachedVideo.exists())
				{
					videoView.setVideoPath(cachedVideo.getAbsolutePath());
					isCachedVideo = true;
				}
				else
				{
					videoView.setVideoURI(Uri.parse(videoURL));
					isCachedVideo = false;
				}

				videoView.setVisibility(VISIBLE);
				videoView.requestFocus();
				showProgressBar();

				// Starts the playback
				videoView.start();

				// Only the flag passed in here triggers onModalPresenting. The layout is still set
				// to videoWidth x videoHeight, not to the full display.
				if (this.isMaximized)
				{
					ModalWindowManager.getInstance().onModalPresenting();
				}

				if (adMediaHandler != null)
				{
					adMediaHandler.onStart(isCachedVideo);
				}

			}
			catch (Exception exception)
			{
				// Closes the video view
				stop();
				publishError();
			}
		}
	}

	/**
	 * Pause the video if it is playing
	 */
	public final void pause()
	{
		if (isPlaying())
		{
			doPauseResume();
		}
	}

	/**
	 * Play the video if it is paused
	 */
	public final void resume()
	{
		if (!isPlaying())
		{
			doPauseResume();
		}
	}

	/**
	 * stops the video
	 */
	public final void stop()
	{

		if (Looper.myLooper() == Looper.getMainLooper())
		{
			videoView.stopPlayback();
			videoView.setVisibility(View.INVISIBLE);

			if (adMediaHandler != null)
			{
				adMediaHandler.onStop();
			}
		}
		else
		{
			uiHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					videoView.stopPlayback();
					videoView.setVisibility(View.INVISIBLE);

					if (adMediaHandler != null)
					{
						adMediaHandler.onStop();
					}
				}
			});
		}

		// it can get maximized at stop if user close it from maximized
		// state. Then, we need to notify ModalWindowManager that modal is
		// dismissing
		if (isMaximized)
		{
			isMaximized = false;
			ModalWindowManager.getInstance().onModalDismissed();
		}
	}

	/**
	 * checks whethher the video is playing or not
	 * 
	 * @return true if the video is playing
	 */
	public final boolean isPlaying()
	{
		return videoView.isPlaying();
	}

	/**
	 * checks whether the video is currently buffering or not
	 * 
	 * @return true if the video is buffering
	 */
	public final boolean isBuffering()
	{
		return isBuffering;
	}

	/**
	 * Set adHandler listener
	 * 
	 * @param adHandler
	 */
	public final void setAdMediaHandler(AdMediaPlayerListener adHandler)
	{
		this.adMediaHandler = adHandler;
	}

	/**
	 * Disable maximize button if the ads come as such
	 * 
	 * @param enable
	 */
	public final void disableMaximizedButton(Boolean enable)
	{
		isMaximizeDisabled = enable;
		maximizeButton.setEnabled(!enable);
	}

	/**
	 * Add a hook for the screen lock
	 * 
	 * @param lockListener
	 */
	public final void setScreenLockObject(ScreenLockListener lockListener)
	{
		screenLockObject = lockListener;
	}

	/**
	 * Reports to screenLockObject whether the screen is on each time window focus changes.
	 */
	@Override
	public final void onWindowFocusChanged(boolean hasWindowFocus)
	{
		super.onWindowFocusChanged(hasWindowFocus);
		PowerManager powerManager = (PowerManager) videoContext.getSystemService(Context.POWER_SERVICE);
		if (screenLockObject != null)
		{
			screenLockObject.onLocked(powerManager.isScreenOn());
		}
	}

	/**
	 * This method cleans up the video view.
	 */
	public final void cleanUp()
	{
		videoView.setOnCompletionListener(null);
		videoView.setOnErrorListener(null);
		videoView.setOnPreparedListener(null);
		// Listeners are removed first so that releasing the surface does not trigger completion or
		// error callbacks.
		videoView.getHolder().getSurface().release();

		// Removes all views from main layout
		removeAllViews();

		videoView = null;

		// Removes the handlers with their messages
		uiHandler.removeCallbacksAndMessages(null);
		uiHandler = null;

		videoContext = null;

		playButton.setBackgroundDrawable(null);
		maximizeButton.setBackgroundDrawable(null);
		logoButton.setBackgroundDrawable(null);
		closeButton.setBackgroundDrawable(null);

		rlVideoFooter.setBackgroundDrawable(null);
		rlVideoHeader.setBackgroundDrawable(null);
	}

	/**
	 * Controls button enability
	 * 
	 * @param isEnable
	 */
	private void setButtonState(boolean isEnable)
	{
		playButton.setEnabled(isEnable);
		maximizeButton.setEnabled(isEnable && !isMaximizeDisabled);
		closeButton.setEnabled(isEnable);
		logoButton.setEnabled(isEnable);
	}
	
	/**
	 * The outer layout takes the requested size, and the inner VideoView fills it with
	 * MATCH_PARENT.
	 */
	private void setViewSize(int width, int height)
	{
		// setting main video content view to widht/heigh of display space
        LayoutParams videoViewLayoutParams = new LayoutParams(width, height);
 
        videoViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        videoViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
 
        setLayoutParams(videoViewLayoutParams);
		requestLayout();
		
		// set video view to match parent (will make it match modal window's set size)
		LayoutParams videoLayoutParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		videoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		videoView.setLayoutParams(videoLayoutParams);
        videoView.requestLayout();
	}

	/**
	 * Updates the play button to pause icon if the add video view is auto play
	 */
	class AdVideoViewOnPreparedListener implements MediaPlayer.OnPreparedListener
	{
		@Override
		public void onPrepared(MediaPlayer mediaPlayer)
		{
			// The info listener can only be attached to the MediaPlayer once it exists, which is
			// why it is set here and not in createVideoView.
			mediaPlayer.setOnInfoListener(new AdVideoViewOnInfoListener());
			notifyVideoStart();
			initializeAutoPlayMode();
			hideProgressBar();
			// Starts the once-per-second remaining-time tick. The first auto-hide is given 7000
			// ms, longer than the 3000 ms used after a resume.
			uiHandler.sendEmptyMessage(SHOW_TIME_PROGRESS);
			uiHandler.removeMessages(FADE_OUT);
			uiHandler.sendEmptyMessageDelayed(FADE_OUT, MESSAGE_DELAY_7000);
			// The duration is kept so the completion notification can report it after playback has
			// ended.
			videoDuration = mediaPlayer.getDuration();
		}
	}

	class AdVideoViewOnInfoListener implements MediaPlayer.OnInfoListener
	{

		@Override
		public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra)
		{
			if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START)
			{
				isBuffering = true;
				showProgressBar();

			}
			if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END)
			{
				isBuffering = false;
				hideProgressBar();
			}
			// Returning false lets other info handling proceed.
			return false;
		}
	}

	/**
	 * This set the video progress and play button to the default state once the
	 * video is finished
	 */
	class AdVideoViewOnCompletionListener implements MediaPlayer.OnCompletionListener
	{
		@Override
		public void onCompletion(MediaPlayer mediaPlayer)
		{
			notifyVideoCompletion(videoDuration);
			publishVideoCompleted();

		}
	}

	/**
	 * This treats a playback error as completion of the video
	 */
	class AdVideoViewOnErrorListener implements MediaPlayer.OnErrorListener
	{
		@Override
		public boolean onError(MediaPlayer mediaPlayer, int frameworkError, int implError)
		{
			publishVideoCompleted();
			return true;
		}
	}

	/**
	 * This pause and resume the video if the user touch the video
	 */
	class AdVideoViewOnTouchListener implements OnTouchListener
	{

		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			// Only the down event of a touch toggles playback. Returning false leaves the
			// event to the video view as well.
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				doPauseResume();
			}
			return false;
		}

	}

	/**
	 * This sets the play button to default state
	 */
	private void resetPlayButton()
	{
		currentPosition = 0;
		updatePlayPauseButtonState();

	}

	/**
	 * Initialize the play button layout i case of the add view is auto play
	 */
	private void initializeAutoPlayMode()
	{
		playButton.setBackgroundDrawable(ImageUtils.getSelector(videoContext,
				"activePause",
				"pressedPause",
				"inactivePause"));
	}
	
	/**
	 * Runs a "verticalSlide" animation from fromYDelta to toYDelta and sets the final visibility
	 * at once, so the bar counts as hidden or shown for later checks even while it is still
	 * animating. Negative deltas slide upward (used for the header), positive ones slide downward
	 * (used for the footer).
	 */
	private void slideBar(final View view, final int visibility,
			final int fromYDelta,
			final int toYDelta)
	{
		Map<String, String> animConfig = new HashMap<String, String>();
		animConfig.put("fromYDelta", String.valueOf(fromYDelta));
		animConfig.put("toYDelta", String.valueOf(toYDelta));

		AdAnimationController animController = new AdAnimationController();
		Animation translate = animController.getAnimation("verticalSlide", animConfig);
		view.startAnimation(translate);
		view.setVisibility(visibility);
	}

}
