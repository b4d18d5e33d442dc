/*
 * Plays ad audio through a single AudioPlayer stored on the controller, creating it on first use
 * and discarding it on stop or clean-up. Play, pause and resume calls come from the ad space and
 * pass the media source through to the player. The player reports back through the listener
 * callbacks here, which pause ad updates while audio runs and resume them when it stops or
 * completes. A pause flag records whether the ad space itself paused playback, so that resume and
 * buffering reports only act on that case.
 */
package com.bellemex.adspace.handlers;

import com.bellemex.AdInfo;
import com.bellemex.adspace.AdSpaceController;
import com.bellemex.adspace.models.MediaType;
import com.bellemex.internal.media.AudioPlayer;

public class AdAudioMediaHandler extends AdMediaHandler {

  /**
   * Kept here because the base class holds its controller reference privately.
   */
  private AdSpaceController controller;
  private boolean isAudioPausedFromAdSpace = false;
  private boolean isAudioNotificationSent = false;

  public AdAudioMediaHandler(AdSpaceController controller) {
    super(controller);
    this.controller = controller;
  }

  @Override
  public void play(String mediaSrc) {
    try {
      // Stored first so getMediaSrc returns this source for the notification manager and the
      // player call below.
      this.mediaSrc = mediaSrc;
      // Initialize the audio player if null
      if (controller.getAudioPlayer() == null) {
        // Registering this handler as listener routes the player's start, stop, complete and error
        // callbacks back here.
        controller.setAudioPlayer(new AudioPlayer(controller.getAdContext()));
        controller.getAudioPlayer().setMediaPlayerListener(this);
      }
      // Resetting before each play lets a player that was already used start cleanly on the new
      // source.
      controller.getAudioPlayer().reset();

      // Initialize the audio notification manager
      AdInfo adInfo = controller.model().getCurrentAdInfo();
      // Needs the current ad info, device info, SID helper and ad behaviour to be present in the
      // model.
      controller
          .getAudioPlayer()
          .initNotificationManager(controller.model().getDeviceInfo().getDeviceOpenUUID(),
          controller.model().getSidHelper().getSid(), adInfo.getRequestId(), adInfo.getAdId(),
          getMediaSrc(), controller.model().getAdBehaviour().isRegulatedModeEnabled());

      // Play the audio
      controller.getAudioPlayer().play(mediaSrc, getMediaSrc());
      isAudioPausedFromAdSpace = false;
    }
    catch (Exception ex) {
    }
  }

  @Override
  public void pause(String mediaSrc) {
    if (controller.getAudioPlayer() != null) {
      controller.getAudioPlayer().pause(mediaSrc);
      // Marks the pause as coming from the ad space so that resume will act on it.
      isAudioPausedFromAdSpace = true;
    }
  }

  @Override
  public void resume(String mediaSrc) {
    // Resume only acts after a pause made through this handler.
    if (controller.getAudioPlayer() != null && isAudioPausedFromAdSpace) {
      controller.getAudioPlayer().resume(mediaSrc);
      isAudioPausedFromAdSpace = false;
    }
  }

  @Override
  public void stop() {
    try {
      if (controller.getAudioPlayer() != null) {
        controller.getAudioPlayer().stop();
        // The listener is detached before the player is dropped, so a stopped player sends no
        // further callbacks here.
        controller.getAudioPlayer().setMediaPlayerListener(null);
        controller.setAudioPlayer(null);
      }
    }
    catch (Exception e) {
    }
  }

  @Override
  public boolean isPlaying() {
    boolean isPlaying = false;
    if (controller.getAudioPlayer() != null) {
      isPlaying = controller.getAudioPlayer().isPlaying();
    }
    return isPlaying;
  }

  @Override
  public boolean isBuffering() {
    boolean isBuffering = false;
    if (controller.getAudioPlayer() != null) {
      // While the ad space has paused the audio, buffering is reported as false even if the player
      // says otherwise.
      isBuffering = controller.getAudioPlayer().isBuffering() && !isAudioPausedFromAdSpace;
    }
    return isBuffering;
  }

  @Override
  public void onStart(boolean isAudio) {
    // Ad updates are held while audio plays and are resumed in onStop or onComplete.
    controller.pauseAdUpdate();
    isAudioNotificationSent = false;
    // Passes the negated audio flag on to the ad manager's prefetch caching.
    controller.model().getAdManager().stopPrefetchCaching(!isAudio);
    controller.publishMediaStarting(MediaType.AUDIO);
  }

  @Override
  public void onPause() {

  }

  @Override
  public void onStop() {
    controller.publishMediaStopped(MediaType.AUDIO);
    controller.resumeAdUpdate();
  }

  @Override
  public void onComplete() {
    controller.publishMediaCompleted(MediaType.AUDIO);
    controller.resumeAdUpdate();
  }

  @Override
  public void cleanUp() {
    try {
      // Release only happens while the controller still has a media handler set.
      if (controller.getMediaHandler() != null) {
        // Stop audio and release resources
        if (controller.getAudioPlayer() != null) {
          controller.getAudioPlayer().stop();
          controller.getAudioPlayer().setMediaPlayerListener(null);
          controller.setAudioPlayer(null);
        }
      }
    }
    catch (Exception e) {
    }
  }
}
