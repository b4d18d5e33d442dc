/*
 * Shared base for ad media handlers, holding the current media source and the controller.
 * Subclasses provide the playback operations, while media-player errors are handled here in one
 * place: an error is published, and then either a splash dialog is told about it or ad updates are
 * resumed.
 */
package com.bellemex.adspace.handlers;

import android.media.MediaPlayer;

import com.bellemex.adspace.AdSpaceController;
import com.bellemex.exception.MediaException;
import com.bellemex.internal.interfaces.AdMediaPlayerListener;

public abstract class AdMediaHandler implements AdMediaPlayerListener {

  private AdSpaceController adSpaceController;
  /**
   * Set by subclasses when play starts and read back through getMediaSrc.
   */
  protected String mediaSrc;

  public AdMediaHandler(AdSpaceController adSpaceController) {
    this.adSpaceController = adSpaceController;
  }

  public abstract void play(String mediaSrc);

  public abstract void pause(String mediaSrc);

  public abstract void resume(String mediaSrc);

  public abstract void stop();

  public abstract boolean isPlaying();

  public abstract boolean isBuffering();

  public abstract void cleanUp();

  @Override
  public void onError(int what, int extra) {
    String errorMessage = "";
    // The message is chosen from the extra code; any code not listed leaves it empty.
    switch (extra) {
      case MediaPlayer.MEDIA_ERROR_IO:
        errorMessage = "File or network related operation error.";
        break;
      case MediaPlayer.MEDIA_ERROR_MALFORMED:
        errorMessage = "Bitstream is malformed.";
        break;
      case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
        errorMessage = "Bitstream is not supported.";
        break;
      case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
        errorMessage = "Operation timed out.";
        break;
    }
    adSpaceController.publishErrorRaised(new MediaException(errorMessage));
    // A splash ad's dialog is told about the error; otherwise ad updates resume, since playback
    // had paused them.
    if (adSpaceController.isSplashAd()) {
      adSpaceController.notifyMediaErrorToSplashDialog();
    }
    else {
      adSpaceController.resumeAdUpdate();
    }
  }

  public String getMediaSrc() {
    return this.mediaSrc;
  }

}
