/*
 * Plays one audio source at a time through a single Android MediaPlayer, using a locally cached
 * file when one exists and otherwise streaming the URI. play prepares asynchronously, and
 * onPrepared seeks to the stored position and starts. pause stores the position so that resume, or
 * a replay of the same source, continues from it. Completion, errors and stop release the player
 * and notify the listener, and play rebuilds the player when it is null. An optional notification
 * manager is told about starts, pauses and full plays.
 */
package com.bellemex.internal.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.bellemex.internal.interfaces.AdMediaPlayerListener;
import com.bellemex.internal.managers.WSNotificationManager;
import com.bellemex.internal.util.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener
{
	private static final String LOG = AudioPlayer.class.getSimpleName();

	private MediaPlayer mediaPlayer;
	private WSNotificationManager notificationManager;
	private Context audioContext;
	private FileInputStream fileInputStream;
	private AdMediaPlayerListener audioPlayerListener;

	/**
	 * Set and cleared by buffering info events in onInfo; read by isBuffering.
	 */
	private boolean isBuffering = false;
	private boolean isPlayingFromCache = false;
	/**
	 * Position in ms to continue from; play resets it to 0 for a different source (compared
	 * ignoring case) and keeps it for the same one.
	 */
	private int currentPosition = 0;
	/**
	 * Recorded when prepared and passed to notifyAudioPlayedToEnd on completion.
	 */
	private int audioDuration = 0;

	private String audioSrc;

	public AudioPlayer(Context context)
	{
		this.audioContext = context;
		initAudioPlayer();
	}

	private void initAudioPlayer()
	{
		// Builds a player only when none exists, so a call after a release makes a fresh one;
		// clearing the source makes the next play start at position 0.
		if (mediaPlayer == null)
		{
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.setOnInfoListener(this);
			audioSrc = null;
		}
	}

	public synchronized void initNotificationManager(String adSpaceKey, String category,
			String advertiser, String AdTitle, String CampaignTitle, boolean platformSettings)
	{
		notificationManager = new WSNotificationManager(adSpaceKey, category, advertiser, AdTitle,
				CampaignTitle, platformSettings);
	}

	public synchronized void setMediaPlayerListener(AdMediaPlayerListener playerListener)
	{
		this.audioPlayerListener = playerListener;
	}

	public synchronized void play(String src, String adSpaceID)
	{
		if (mediaPlayer != null)
		{
			try
			{
				// A source that is still playing is stopped, which releases the player; the player
				// is then rebuilt and play runs again, and since the rebuild clears audioSrc the
				// restart begins at 0.
				if (isPlaying())
				{
					stop();
					initAudioPlayer();
					play(src, adSpaceID);
					return;
				}
				// Reset returns the player to idle so a new data source can be set, and the stream
				// of any earlier cached file is closed.
				mediaPlayer.reset();
				closeFileInputStream();
				if (audioSrc == null || !audioSrc.equalsIgnoreCase(src))
					currentPosition = 0;
				this.audioSrc = src;

				File localCachedFile = IOUtils.getCachedFile(audioContext, src);
				if (localCachedFile != null && localCachedFile.exists())
				{
					setDataSourceFile(localCachedFile);
					isPlayingFromCache = true;
				}
				else
				{
					setDataSourceUri(Uri.parse(src));
					isPlayingFromCache = false;
				}
				// Preparation completes later in onPrepared, which starts playback; exceptions
				// from any step in this block are swallowed.
				mediaPlayer.prepareAsync();

				if (notificationManager != null)
					notificationManager.notifyAudioStarted();

			} catch (Exception exception)
			{}
		}
		else
		{
			// After a release the player is null, so it is rebuilt and play runs again.
			initAudioPlayer();
			play(src, adSpaceID);
		}
	}

	public synchronized void pause(String src)
	{
		if (mediaPlayer != null)
		{
			try
			{
				// An empty source means a full stop rather than a pause.
				if (src.length() == 0)
				{
					stop();
					return;
				}

				if (audioSrc != null && audioSrc.equalsIgnoreCase(src))
				{
					mediaPlayer.pause();
					currentPosition = getCurrentPosition();
					if (notificationManager != null)
						notificationManager.notifyAudioPaused(currentPosition);
				}
			} 
			catch (IllegalStateException illegal)
			{
				
			}
		}
	}

	public synchronized void resume(String src)
	{
		if (mediaPlayer != null)
		{
			try
			{
				if (audioSrc != null && audioSrc.equalsIgnoreCase(src))
				{
					// Resumes only from a paused state at a position above 0 ms.
					if (!mediaPlayer.isPlaying() && currentPosition > 0)
					{
						mediaPlayer.seekTo(currentPosition);
						mediaPlayer.start();
					}
				}
			} catch (Exception exception)
			{}
		}
	}

	public synchronized void stop()
	{
		releaseMediaPlayer();
		closeFileInputStream();
		publishAudioStoped();
	}

	public synchronized void reset()
	{
		if (mediaPlayer != null)
			mediaPlayer.reset();
	}

	public synchronized int getDuration()
	{
		return (mediaPlayer != null) ? mediaPlayer.getDuration() : 0;
	}

	public synchronized int getCurrentPosition()
	{
		return (mediaPlayer != null) ? mediaPlayer.getCurrentPosition() : 0;
	}

	public synchronized boolean isPlaying()
	{
		return (mediaPlayer != null) ? mediaPlayer.isPlaying() : false;
	}

	public synchronized boolean isBuffering()
	{
		return isBuffering;
	}

	@Override
	public void onPrepared(MediaPlayer mp)
	{
		synchronized (this)
		{
			// Seeks to the stored position, which is zero for a new source, or the paused
			// position when the same source is played again.
			mp.seekTo(currentPosition);
			mp.start();
			publishAudioStarted();
			audioDuration = mp.getDuration();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{
		synchronized (this)
		{
			publishAudioCompleted();
			if (notificationManager != null)
				notificationManager.notifyAudioPlayedToEnd(audioDuration);
		}
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra)
	{
		if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START)
			isBuffering = true;
		else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END)
			isBuffering = false;
		return false;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra)
	{
		synchronized (this)
		{
			// Treats any error like completion, releasing the player and calling onComplete;
			// returning true means the player does not also call onCompletion.
			publishAudioCompleted();
		}
		return true;
	}

	private void releaseMediaPlayer()
	{
		synchronized (this)
		{
			if (mediaPlayer != null)
			{
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}

	private void publishAudioCompleted()
	{
		try {
			// stop can throw when the player's state does not allow it, or when the player is
			// already null; the exception is ignored so that release and notification still
			// happen.
			mediaPlayer.stop();
		} catch (Exception e) {}
		releaseMediaPlayer();
		if (audioPlayerListener != null)
			audioPlayerListener.onComplete();
	}

	private void publishAudioStarted()
	{
		if (audioPlayerListener != null)
			audioPlayerListener.onStart(isPlayingFromCache);
	}

	private void publishAudioStoped()
	{
		if (audioPlayerListener != null)
			audioPlayerListener.onStop();
	}

	private void setDataSourceFile(File localCachedFile) throws IOException
	{
		// The stream is kept in a field because the player reads through its descriptor; it is
		// closed on the next play or on stop.
		fileInputStream = new FileInputStream(localCachedFile);
		mediaPlayer.setDataSource(fileInputStream.getFD());

	}

	private void setDataSourceUri(Uri localCachedFile) throws IOException
	{
		mediaPlayer.setDataSource(audioContext, localCachedFile);
	}

	private void closeFileInputStream()
	{
		if (fileInputStream != null)
		{
			try
			{
				fileInputStream.close();
				fileInputStream = null;
			} catch (IOException exception)
			{}
		}

	}
}
