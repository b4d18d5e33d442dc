/*
 * Prepares the current ad for display: it works out the ad space's size, computes the ad dimension
 * and builds the final ad HTML, which it stores in the shared model. The HTML is built by a chain
 * of string replacements of SDK marker comments, in a fixed order: formatting, expand and collapse
 * markers, the MRAID script tag, decoding, the close marker, location values and finally audio and
 * video calls. While replacing media markers it also picks the first auto-play audio or video as
 * the model's auto-play media. Nothing is changed when there is no current ad.
 */
package com.bellemex.adspace.handlers;

import android.location.Location;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.bellemex.AdInfo;
import com.bellemex.AdSpace;
import com.bellemex.adspace.AdSpaceController;
import com.bellemex.internal.entity.AudioObject;
import com.bellemex.internal.entity.VideoObject;
import com.bellemex.internal.managers.AdDimensionManager;
import com.bellemex.internal.util.HtmlUtils;
import com.bellemex.internal.util.IOUtils;
import com.bellemex.internal.util.StringUtils;

import java.util.Collection;

public class AdInfoHandler {

  private AdSpaceController controller;

  public AdInfoHandler(AdSpaceController controller) {
    this.controller = controller;
  }

  public void handle() {
    // Cleared first so the auto-play media is chosen afresh for each ad.
    controller.model().setAutoPlayMedia(null);
    AdInfo adInfo = controller.model().getCurrentAdInfo();
    AdSpace adSpace = controller.getAdSpace();

    if (adInfo != null) {

      RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
          LayoutParams.WRAP_CONTENT);

      if (adSpace.getLayoutParams() != null && adSpace.getParent() != null) {
        // MATCH_PARENT takes the parent's width, WRAP_CONTENT gives 0, and any other value is used
        // as is; for example, a layout width of 320 yields a frame width of 320.
        int spaceWidth = adSpace.getLayoutParams().width == LayoutParams.MATCH_PARENT ? ((View) adSpace
            .getParent()).getWidth() : (adSpace.getLayoutParams().width == LayoutParams.WRAP_CONTENT
            ? 0 : adSpace.getLayoutParams().width);

        int spaceHeight = adSpace.getLayoutParams().height == LayoutParams.MATCH_PARENT ? ((View) adSpace
            .getParent()).getHeight() : (adSpace.getLayoutParams().height == LayoutParams.WRAP_CONTENT
            ? 0 : adSpace.getLayoutParams().height);

        controller.model().getFrame().setSize(spaceWidth, spaceHeight);
      }
      else { // layout params or parent are missing, so the size of the ad
             // space cannot be read
        adSpace.setLayoutParams(rlp);
      }

      // Built from the frame size set above, so the dimension reflects the current layout.
      AdDimensionManager adDimensionManager = new AdDimensionManager(controller.model()
          .getDeviceInfo(), controller.model().getFrame());

      controller.model().setAdDimension(adDimensionManager.getAdDimension(adInfo));

      controller.model().setAdHtml(replaceAndDecodeAdHtml(adInfo));
    }
  }

  private String replaceAndDecodeAdHtml(AdInfo adInfo) {
    String adHtml = HtmlUtils.formatHtml(adInfo.getCode());
    adHtml = changeExpandableAdHtml(adInfo, adHtml);
    adHtml = replaceMraidJs(adHtml);

    adHtml = HtmlUtils.decodeString(adHtml);
    // The close marker is replaced after decoding, so it is matched in the decoded text.
    adHtml = adHtml.replace("/*SDK Close*/", "ad.closeJS();");

    adHtml = replaceGeoLocationInAdHtml(adHtml);
    adHtml = replaceMediaContentInAdHtml(adInfo, adHtml);

    return adHtml;
  }

  private String replaceMediaContentInAdHtml(AdInfo adInfo, String adHtml) {
    if (adInfo.hasMediaContent()) {
      // Audio Objects
      adHtml = this.replaceAudioContent(adInfo, adHtml);
      // Video Objects
      adHtml = this.replaceVideoContent(adInfo, adHtml);
    }
    return adHtml;
  }

  private String replaceVideoContent(AdInfo adInfo, String adHtml) {
    if (adInfo.hasVideo()) {
      Collection<VideoObject> videos = adInfo.getContentObject().getVideos();
      for (VideoObject videoObject : videos) {
        String videoUrl = videoObject.getSrc();
        // Cached ads reference the media by its hashed URL instead of the original source.
        if (adInfo.isCached()) {
          videoUrl = IOUtils.getHashedUrl(videoObject.getSrc());
        }
        adHtml = adHtml.replace("/*SDK Video play " + videoObject.getName() + "*/",
            "ad.playVideoJS('" + videoUrl + "'," + "'" + videoObject.getName() + "'," + "'" +
                videoObject.isClosable() + "'," + "'" + videoObject.isFullScreen() + "'," + "'" +
                videoObject.getWidth() + "'," + "'" + videoObject.getHeight() + "');");

        // Audio is handled before video, so an auto-play audio takes precedence over any auto-play
        // video in the same ad.
        if (videoObject.isAutoPlay() && !controller.model().hasAutoPlayMedia()) {
          controller.model().setAutoPlayMedia(videoObject);
        }
      }
    }
    return adHtml;
  }

  private String replaceAudioContent(AdInfo adInfo, String adHtml) {
    if (adInfo.hasAudio()) {
      Collection<AudioObject> audios = adInfo.getContentObject().getAudios();
      for (AudioObject audioObject : audios) {
        String audioUrl = audioObject.getSrc();
        if (adInfo.isCached()) {
          audioUrl = IOUtils.getHashedUrl(audioObject.getSrc());
        }
        // Both the play and the pause markers for each audio name are replaced, and both use the
        // same URL.
        adHtml = adHtml.replace("/*SDK Audio play " + audioObject.getName() + "*/",
            "ad.playAudioJS('" + audioUrl + "'," + "'" + audioObject.getName() + "');")
            .replace("/*SDK Audio pause " + audioObject.getName() + "*/",
                "ad.pauseAudioJS('" + audioUrl + "');");
        if (audioObject.isAutoPlay() && !controller.model().hasAutoPlayMedia()) {
          controller.model().setAutoPlayMedia(audioObject);
        }
      }
    }
    return adHtml;
  }

  private String replaceGeoLocationInAdHtml(String adHtml) {
    // The longitude marker is only replaced when the latitude marker is present and GPS is
    // enabled; otherwise both markers stay in the HTML.
    if (adHtml.contains("/*SDK Latitude*/")) {
      if (controller.isGPSEnabled()) {
        controller.getLocationManager().requestLocationUpdate();
        // Requesting an update does not wait for a new fix; the stored location is read at once,
        // and if none is stored both values become empty strings.
        Location location = controller.model().getUserCurrentLocation();
        String latitude = location != null ? String.valueOf(location.getLatitude()) : "";
        String longitude = location != null ? String.valueOf(location.getLongitude()) : "";
        adHtml = adHtml.replace("/*SDK Latitude*/", latitude).replace("/*SDK Longitude*/",
            longitude);
      }
    }
    return adHtml;
  }

  private String replaceMraidJs(String adHtml) {
    if (adHtml.contains("mraid.js")) {
      // The MRAID controller is set up before the local script tag is swapped for a remote script
      // tag.
      controller.initializeMraidAdController();
      adHtml = adHtml.replaceAll(
          "(?i)<(/?script src=\"mraid.js\"[^>]*)(></script>|/>$)",
          "<script "
              + "src=\"https://engine.adnetwork.example/map/engine/dscript/mraid/2.0/nva/android/2.0.0/mraid.js\">"
              + "</script>");
    }
    return adHtml;
  }

  private String changeExpandableAdHtml(AdInfo adInfo, String adHtml) {
    // Expand and collapse markers are only replaced for expandable ads.
    if (adInfo.getType() == AdInfo.AdType.EXPANDABLE) {
      adHtml = adHtml.replace("/*SDK Expand*/", "ad.expandJS();").replace("/*SDK COLLAPSE*/",
          "ad.collapseJS();");
    }
    return adHtml;
  }
}
