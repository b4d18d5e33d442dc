/*
 * Wraps an Android MediaPlayer behind a small state machine and reports its life cycle to a
 * WsVideoPlayerCallback. An initiate method stores the callback and URL, and createMediaPlayer
 * builds a player that prepares asynchronously. The WSMediaListener events then move playerState
 * on, and start, pause and stop drive the rest. Every state change goes through changeState, so
 * the callback sees each transition. While playing, a MediaObserver thread polls the position and
 * updateProgress posts it to the main thread. Stopping, errors and onDestroy release the player
 * through doCleanUp and leave mMediaPlayer null, which the next start or initiate call takes as a
 * cue to rebuild it.
 */
package com.bellemex.internal.views.avrpc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.Surface;

@SuppressLint("NewApi")
public class AvMediaPlayer
{

	/**
	 * Polls the playback position every 250 ms and reports it in seconds, so 12500 ms becomes
	 * 12.5. It ends when cancelled, when the player is gone, when inForeground is true, or when
	 * the state is STOPPED, FINISHED or ERROR.
	 */
	class MediaObserver
			extends
			Thread
	{
		boolean shouldStop = false;

		public void run()
		{
			while (!inForeground && mMediaPlayer != null && !shouldStop
					&& playerState != PlayerState.STOPPED && playerState != PlayerState.FINISHED
					&& playerState != PlayerState.ERROR)
			{
				try
				{
					// Reads the field once, so the null check and getCurrentPosition use the same
					// reference even if another thread nulls the field in between.
					MediaPlayer player = mMediaPlayer;
					if (player == null)
						break;
					updateProgress(((double) player.getCurrentPosition()) / 1000);
				}
				catch (IllegalStateException e)
				{
					// getCurrentPosition throws when the player cannot report a position, such as
					// after release; the loop then ends at its next check.
					shouldStop = true;
					e.printStackTrace();
				}
				try
				{
					Thread.sleep(250);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}

		public void cancel()
		{
			shouldStop = true;
		}
	}

	/**
	 * Receives the player's events, moves playerState on and passes them to serviceCallback. These
	 * methods call serviceCallback without a null check, so an initiate method must have set it
	 * first.
	 */
	class WSMediaListener
			implements
			MediaPlayer.OnCompletionListener,
			MediaPlayer.OnPreparedListener,
			MediaPlayer.OnBufferingUpdateListener,
			MediaPlayer.OnErrorListener,
			MediaPlayer.OnInfoListener
	{
		@Override
		public void onCompletion(MediaPlayer arg0)
		{
			changeState(PlayerState.FINISHED);
			serviceCallback.onMediaCompleted();
		}

		@Override
		public void onPrepared(MediaPlayer mediaplayer)
		{
			changeState(PlayerState.PREPARED);
			serviceCallback.onReadyStateChanged(ReadyState.EVERYTHING);
			serviceCallback.onPrepared(mMediaPlayer);
			// A start() that came before preparation finished set this flag. start() now sees
			// PREPARED and begins playback, and the flag is cleared so a later prepare does not
			// autoplay.
			if (shouldPlayOnPrepared)
			{
				start();
				shouldPlayOnPrepared = false;
			}
		}

		@Override
		public boolean onError(MediaPlayer arg0, int what, int extra)
		{
			changeState(PlayerState.ERROR);
			// Releases the failed player before reporting, so the callback already sees
			// mMediaPlayer as null and a later start() rebuilds it.
			onDestroy();
			serviceCallback.onMediaError(what, extra);
			// Returning true marks the error as handled, so MediaPlayer does not also call
			// onCompletion.
			return true;
		}

		@Override
		public void onBufferingUpdate(MediaPlayer arg0, int percent)
		{
		}

		@Override
		public boolean onInfo(MediaPlayer mp, int what, int extra)
		{
			// Returning false leaves every info event unhandled.
			return false;
		}
	}

	private MediaObserver observer;
	private String url;
	private WsVideoPlayerCallback serviceCallback;
	private Context context;
	private MediaPlayer mMediaPlayer;
	private Surface surface;
	private WSMediaListener mediaListener;
	/**
	 * Null until the first changeState call, which is the only place that writes it.
	 */
	private PlayerState playerState;
	private boolean shouldPlayOnPrepared = false;
	private boolean inForeground = false;

	/**
	 * A MediaPlayer controller class.
	 * 
	 * @param context
	 *
	 */
	public AvMediaPlayer(Context context)
	{
		super();
		this.context = context;

	}

	/**
	 * Instantiate the TextureView and the MediaPlayer.
	 * 
	 * @param sf
	 * @param videoUrl
	 * @param serviceCallback
	 */
	@SuppressLint("NewApi")
	public void initiatePlayerWithTextureSurface(Surface sf,String videoUrl,
			WsVideoPlayerCallback serviceCallback)
	{
		this.serviceCallback = serviceCallback;
		this.surface = sf;
		// Strings are compared by reference, so a new player is built unless the very same String
		// object is passed again. In that case the existing player just gets the new surface and
		// onPrepared is reported at once, or a released player is rebuilt.
		if (videoUrl != this.url || this.url == null)
		{
			this.url = videoUrl;
			createMediaPlayer();
		}
		else
		{
			this.url = videoUrl;

			if (mMediaPlayer != null)
			{
				mMediaPlayer.setSurface(surface);
				serviceCallback.onPrepared(mMediaPlayer);
			}
			else
			{
				createMediaPlayer();
			}

		}

	}

	@SuppressLint("NewApi")
	public void initiatePlayerAudioOnly(String videoUrl,
			WsVideoPlayerCallback serviceCallback)
	{
		this.serviceCallback = serviceCallback;

		// Same reuse rule without the surface step. With no null check here, two null URLs take
		// the reuse branch, and a surface stored by an earlier call is still attached by
		// createMediaPlayer.
		if (videoUrl != this.url)
		{

			this.url = videoUrl;
			createMediaPlayer();
		}
		else
		{
			this.url = videoUrl;

			if (mMediaPlayer != null)
			{

				serviceCallback.onPrepared(mMediaPlayer);

			}
			else
			{
				createMediaPlayer();
			}

		}

	}

	/**
	 * Start the player if the state is STOPPED else continue.
	 */
	public void start()
	{
		// A STOPPED state with an instance prepares again and plays from onPrepared. PAUSED or
		// PREPARED starts now. With no instance, as after stop() or an error, a player is rebuilt
		// and plays once prepared. Any other state, such as BUFFERING or PLAYING, is left alone.
		if (playerState == PlayerState.STOPPED
				&& mMediaPlayer != null)
		{
			changeState(PlayerState.BUFFERING);
			mMediaPlayer.prepareAsync();
			shouldPlayOnPrepared = true;
			return;

		}
		else if (mMediaPlayer != null
				&& (playerState == PlayerState.PAUSED || playerState == PlayerState.PREPARED))
		{
			startThread();
			mMediaPlayer.start();
			if (serviceCallback!=null)
			{
				serviceCallback.onMediaStarting();
			}
			
			changeState(PlayerState.PLAYING);
			return;
		}
		else if (mMediaPlayer == null)
		{
			shouldPlayOnPrepared = true;
			createMediaPlayer();
		}
	}

	private void changeState(PlayerState newState)
	{
		this.playerState = newState;
		if (serviceCallback != null)
			serviceCallback.onPlayerStateChanged(newState);
	}

	/**
	 * Pause the player and change its state if it not null.
	 */
	public void pause()
	{
		if (mMediaPlayer != null)
		{
			mMediaPlayer.pause();
			changeState(PlayerState.PAUSED);
		}
		// The observer is cancelled even when there is no player, so position updates stop while
		// paused.
		if (observer != null) observer.cancel();
	}

	/**
	 * Stop the player and set it's state to stop.
	 */
	void stop()
	{
		// The player is released rather than only stopped, so mMediaPlayer is null afterwards and
		// the next start() rebuilds it from url. A repeat call while STOPPED does nothing.
		if (mMediaPlayer != null
				&& playerState != PlayerState.STOPPED)
		{
			if (observer != null) observer.cancel();
			doCleanUp();
			changeState(PlayerState.STOPPED);
			if (serviceCallback!=null)
			{
				serviceCallback.onMediaStopped();
			}
		}
	}

	private void startThread()
	{
		if (observer != null) observer.cancel();
		observer = new MediaObserver();
		// MediaObserver is itself a Thread but runs as the Runnable of a new Thread, so its run
		// method executes on that wrapping thread.
		new Thread(observer).start();
	}

	@SuppressLint("NewApi")
	private void createMediaPlayer()
	{
		// BUFFERING is reported before the old player is released, so the callback hears of the
		// rebuild first.
		changeState(PlayerState.BUFFERING);
		doCleanUp();
		try
		{

			mMediaPlayer = new MediaPlayer();
			mediaListener = new WSMediaListener();
			Uri myUri = Uri.parse(url); // initialize Uri here
			mMediaPlayer.setDataSource(context, myUri);
			try
			{
				if (surface != null)
					mMediaPlayer.setSurface(surface);
				
				mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
				
				mMediaPlayer.setOnErrorListener(mediaListener);
				mMediaPlayer.setOnBufferingUpdateListener(mediaListener);
				mMediaPlayer.setOnCompletionListener(mediaListener);
				mMediaPlayer.setOnInfoListener(mediaListener);
				mMediaPlayer.setOnPreparedListener(mediaListener);

				mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				// Preparation completes asynchronously in WSMediaListener.onPrepared or onError.
				mMediaPlayer.prepareAsync();

			}
			catch (Exception e)
			{
				e.printStackTrace();
				handleCreateError();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			handleCreateError();
		}
	}

	/**
	 * Reports a build failure with MEDIA_ERROR_UNKNOWN and extra 0 after moving to ERROR.
	 */
	private void handleCreateError()
	{
		changeState(PlayerState.ERROR);
		// A player that never prepared is released directly; it cannot stop in the idle and
		// initialized states.
		if (mMediaPlayer != null)
		{
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		if (serviceCallback != null)
			serviceCallback.onMediaError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
	}

	/**
	 * Getter for mediaplayer.
	 * 
	 * @return
	 */
	public MediaPlayer getMediaPlayer()
	{
		return mMediaPlayer;
	}

	/**
	 * Post the current playback position to the callback on the main thread.
	 * 
	 * @param progress
	 */
	public void updateProgress(double progress)
	{
		// Posting to the main looper moves the report off the observer thread. The callback is
		// read only when the Runnable runs, so a callback replaced in between receives the value.
		Handler handler = new Handler(this.context.getMainLooper());
		final double _progress = progress;
		handler.post(new Runnable() {
			@Override
			public void run()
			{
				if (AvMediaPlayer.this.serviceCallback != null)
					AvMediaPlayer.this.serviceCallback.onProgressChanged(_progress);
			}
		});

	}

	/**
	 * Seek the Media to the selected time.
	 * 
	 * @param time
	 */
	public void seekTo(int time)
	{
		if (mMediaPlayer != null)
		{
			// time is in milliseconds, unlike setCurrentTime.
			mMediaPlayer.seekTo(time);
		}
	}

	/**
	 * Release the display and the player.
	 */
	public void onDestroy()
	{
		clearDisplay();
		doCleanUp();
	}

	/**
	 * Stop, reset and release must come in this order; after release mMediaPlayer is set to null
	 * so other methods skip it. A player in the error, idle, initialized or preparing state cannot
	 * stop, and is reset and released all the same.
	 */
	private void doCleanUp()
	{
		if (mMediaPlayer != null)
		{
			try
			{
				mMediaPlayer.stop();
			}
			catch (IllegalStateException e)
			{
			}
			mMediaPlayer.reset();
			mMediaPlayer.release();
			mMediaPlayer.setOnErrorListener(null);
			mMediaPlayer.setOnBufferingUpdateListener(null);
			mMediaPlayer.setOnCompletionListener(null);
			mMediaPlayer.setOnPreparedListener(null);
			mMediaPlayer.setOnVideoSizeChangedListener(null);
			mMediaPlayer = null;
		}
	}

	/**
	 * Get duration of the player.
	 * 
	 * @return
	 */
	public int getDuration()
	{
		// Whole seconds, truncated: 95800 ms gives 95. There is no null check, so a player must
		// exist.
		return mMediaPlayer.getDuration() / 1000;
	}

	/**
	 * Detaches the player from any display before the surface is released, so the player holds no
	 * released surface.
	 */
	void clearDisplay()
	{
		if (mMediaPlayer != null)
		{
			mMediaPlayer.setDisplay(null);
			mMediaPlayer.setSurface(null);

		}
		if(surface!=null){
			surface.release();
		}
		
	}

	/**
	 * Getter for the player state.
	 * 
	 * @return
	 */
	public PlayerState getPlayerState()
	{
		return this.playerState;
	}

	public void setCurrentTime(int arg)
	{
		if (mMediaPlayer != null)
		{
			// Seconds to milliseconds: 30 becomes 30000.
			mMediaPlayer.seekTo(arg * 1000);
		}
	}

	public void setVolume(float arg)
	{
		// Values outside 0 to 1 are ignored. This sets the device music-stream volume, not the
		// player's own, so it affects all music-stream audio. With a maximum of 15, 0.5 gives 7
		// after truncation, and flag 0 shows no volume UI.
		if (arg >= 0 && arg <= 1)
		{
			AudioManager audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					(int) (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * arg), 0);
		}
	}

	/**
	 * For external call only, to set the state from the outside.
	 * 
	 * @param state
	 */
	public void setState(PlayerState state)
	{
		// Goes through changeState, so the callback also hears of a state set from outside.
		changeState(state);
	}

	/**
	 * Events raised by AvMediaPlayer; onProgressChanged arrives on the main thread, in seconds.
	 */
	public interface WsVideoPlayerCallback
	{
		void onMediaStopped();
		void onMediaStarting();
		void onMediaCompleted();
		void onPlayerStateChanged(PlayerState newState);

		void onReadyStateChanged(ReadyState readyState);

		void onProgressChanged(double progress);

		void onMediaError(final int what, final int extra);

		void onInitiated(MediaPlayer mp);

		void onPrepared(MediaPlayer mediaPlayer);

	}

}
