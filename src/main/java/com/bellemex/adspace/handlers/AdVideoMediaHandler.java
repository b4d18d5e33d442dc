/*
 * Routes video playback for an ad space to the controller's video player and turns the player's
 * lifecycle callbacks back into controller actions. The play, pause, resume, stop and query
 * methods do nothing, or return false, while the controller has no video player. A pause made here
 * sets a flag that resume and isBuffering read, so resume acts only after this handler has paused
 * the video. onStart holds ad updates and shows the video view. onStop and onComplete undo that
 * and, for splash ads, let the splash dialog begin closing.
 */
package com.bellemex.adspace.handlers;

import com.bellemex.adspace.AdSpaceController;
import com.bellemex.adspace.models.MediaType;
import com.bellemex.internal.util.IOUtils;

public class AdVideoMediaHandler extends AdMediaHandler
{
	/**
	 * True from a pause made through this handler until the next play or resume. While it is
	 * false, resume does nothing; while it is true, buffering is not reported.
	 */
	private boolean isVideoPausedFromAdSpace 			= false;
	private boolean isVideoNotificationSent				= false;
	private AdSpaceController controller								 = null;
	
	public AdVideoMediaHandler(AdSpaceController adSpaceController)
	{
		super(adSpaceController);
		this.controller     			 = adSpaceController;
	}
	
	@Override
	public void play(String mediaName)
	{
		// Forwards to the six-argument play with looping and fullscreen off, and with the ad
		// dimension's default width and height as the size.
		play(mediaName,mediaSrc, false, false,controller.model().getAdDimension().getDefaultAdWidth(),controller.model().getAdDimension().getDefaultAdHeight());
	}

	/**
	 * Starts the video playback in the ad video player.
	 * @param url 			the video URL
	 * @param name 			the video name (passed to the notification manager and the player)
	 */
	public void play(String url, String name, boolean looping, boolean fullscreen, int width, int height)
	{
		// Kept in mediaSrc even when there is no player to start.
		mediaSrc=url;
		if (controller.adVideoPlayer!=null)
		{
			controller.adVideoPlayer.setAdMediaHandler(this);
			controller.adVideoPlayer.disableMaximizedButton(controller.isSplashAd());
			// Splash ads always play full screen at the device size, parsed by
			// IOUtils.parsePixelString. Other ads use the caller's fullscreen flag and size.
			boolean forceFullScreen=(controller.isSplashAd() || fullscreen);
			int widthToUse=controller.isSplashAd()?IOUtils.parsePixelString(controller.model().getDeviceInfo().getDeviceWidth()):width;
			int heightToUse=controller.isSplashAd()?IOUtils.parsePixelString(controller.model().getDeviceInfo().getDeviceHeight()):height;
		
			controller.adVideoPlayer.initNotificationManager(
					controller.model().getDeviceInfo().getDeviceOpenUUID(),
					controller.model().getSidHelper().getSid(),
					controller.model().getCurrentAdInfo().getRequestId(),
					controller.model().getCurrentAdInfo().getAdId(),
					name,
					controller.model().getAdBehaviour().isRegulatedModeEnabled()
				);
			controller.adVideoPlayer.start(url, name, looping, forceFullScreen,widthToUse,heightToUse);
			// A fresh start clears any earlier pause, so isBuffering reports the player's state
			// again.
			isVideoPausedFromAdSpace=false;
		}
	}

	/**
	 * Pause the video playback
	 * @param	mediaName 			video name (not used)
	 */
	@Override
	public void pause(String mediaName)
	{
		if (controller.adVideoPlayer!=null)
		{
			controller.adVideoPlayer.pause();
			isVideoPausedFromAdSpace=true;
		}
	}

	/**
	 * Resume the video playback
	 * @param	mediaName 			video name (not used)
	 */
	@Override
	public void resume(String mediaName)
	{
		// Only a pause made by pause() is resumed here; a video paused any other way stays paused.
		if (controller.adVideoPlayer!=null && isVideoPausedFromAdSpace)
		{
			controller.adVideoPlayer.resume();
			isVideoPausedFromAdSpace=false;
		}
	}

	/**
	 * Stop the video playback
	 */
	@Override
	public void stop()
	{
		try{
			if (controller.adVideoPlayer!=null)
			{
				controller.adVideoPlayer.stop();
			}
		}catch(Exception e){}
	}
	
	/**
	 * Calls the Video Player and ask if the video is playing
	 * @return true if the video is playing, false otherwise
	 */
	@Override
	public boolean isPlaying()
	{
		if (controller.adVideoPlayer!=null)
		{
			return controller.adVideoPlayer.isPlaying();
		}
		return false;
	}
	
	@Override
	public boolean isBuffering()
	{
		if (controller.adVideoPlayer!=null)
		{
			// Buffering is reported as false while the video is paused through this handler.
			return controller.adVideoPlayer.isBuffering()&&!isVideoPausedFromAdSpace;
		}
		return false;
	}
	
	@Override
	public void onStart(boolean forAdPlaying) 
	{
		// Ad updates are held from playback start until onStop or onComplete calls resumeAdUpdate.
		controller.pauseAdUpdate();
		isVideoNotificationSent = false;
		// Prefetch caching receives the negation of forAdPlaying.
		controller.model().getAdManager().stopPrefetchCaching(!forAdPlaying);
		controller.showVideoView(true);
		controller.publishMediaStarting(MediaType.VIDEO);
	}
	
	@Override
	public void onPause() 
	{
		
	}
	
	@Override
	public void onStop() 
	{
		controller.resumeAdUpdate();
		controller.showVideoView(false);
		controller.publishMediaStopped(MediaType.VIDEO);
		// For a splash ad that has a dialog, the end of the video starts the dialog's automatic
		// closing.
		if (controller.getSplashDialog()!=null && controller.isSplashAd())
		{
			controller.getSplashDialog().startAutoDialogClosing();
		}
	}
	
	@Override
	public void onComplete() 
	{
		controller.resumeAdUpdate();
		controller.showVideoView(false);
		controller.publishMediaCompleted(MediaType.VIDEO);
		if (controller.getSplashDialog()!=null && controller.isSplashAd())
		{
			controller.getSplashDialog().startAutoDialogClosing();
		}
	}
	
	@Override
	public void onError(int what, int info) 
	{
		super.onError(what, info);
		controller.showVideoView(false);
	}
	
	@Override
	public void cleanUp()
	{
		try
		{
			// Stops the player only when a media handler is registered, then unregisters that
			// handler.
			if (controller.getMediaHandler()!=null && controller.adVideoPlayer!=null)
			{
				controller.adVideoPlayer.stop();
				controller.setMediaHandler(null);
			}
		}
		catch(Exception e)
		{
		}
	}
}
