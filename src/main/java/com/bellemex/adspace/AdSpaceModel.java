/*
 * Holds the state of a single ad space, which the controller and its handlers share by reading and
 * writing it through plain getters and setters. Some fields are only usable after setup: the ad
 * behaviour must be set before initialize is called, and initialize creates the device info, an
 * empty frame, the AdManager and the exception log list. The handlers then fill in the current ad,
 * its HTML, its dimension and any auto-play media as each ad is processed. The run-task state
 * starts at READY and gates whether a new ad run may start.
 */
package com.bellemex.adspace;

import android.content.Context;
import android.location.Location;

import com.bellemex.AdInfo;
import com.bellemex.adspace.helpers.SidHelper;
import com.bellemex.adspace.models.AdBehaviour;
import com.bellemex.adspace.models.AdEndAction;
import com.bellemex.adspace.models.AdSpaceFrame;
import com.bellemex.adspace.models.RunTaskState;
import com.bellemex.exception.WSException;
import com.bellemex.internal.device.DeviceInfo;
import com.bellemex.internal.entity.AVMediaObject;
import com.bellemex.internal.entity.AdAnimationObject;
import com.bellemex.internal.entity.AdDimensionObject;
import com.bellemex.internal.managers.AdManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state of an AdSpace. The other parts of the AdSpace read and
 * update this state through the model's getters and setters.
 */
public class AdSpaceModel {

  /**
   * Public and non-final, so any code holding the model can read or change this view id.
   */
  public int PARENT_VIEW_SWITCHER_ID = 150001;

  private AdManager adManager;
  private AdInfo currentAdInfo;

  private DeviceInfo deviceInfo;
  private AdAnimationObject adAnimation = null;
  private AdSpaceFrame frame;
  private SidHelper sidHelper;
  /**
   * Starts as an empty string rather than null, so callers get a non-null string before any ad
   * HTML has been built.
   */
  private String adHtml = "";
  private AVMediaObject autoPlayMedia;
  private AdBehaviour adBehaviour;
  private boolean autoUpdate;
  private Location userCurrentLocation;
  /**
   * Ads default to the DESTROY end action unless a setter changes it.
   */
  private AdEndAction defaultAdEndAction = AdEndAction.DESTROY;
  /**
   * READY lets the first runAd call proceed; AdHandler moves it to IN_PROGRESS.
   */
  private RunTaskState adSpaceRunTaskState = RunTaskState.READY;
  private AdDimensionObject adDimension;
  /**
   * Stays null until initialize runs, so addExceptionLog must not be called before then.
   */
  private List<WSException> exceptionLogHolder;

  /**
   * Protected, so instances come from this package or subclasses and are filled through setters
   * and initialize.
   */
  protected AdSpaceModel() {
  }

  public AdManager getAdManager() {
    return adManager;
  }

  public void setAdManager(AdManager adManager) {
    this.adManager = adManager;
  }

  public AdInfo getCurrentAdInfo() {
    return currentAdInfo;
  }

  /**
   * Sets the information of the current ad.
   * 
   * @param currentAdInfo
   *          - The ad information of the current ad.
   */
  public void setCurrentAdInfo(AdInfo currentAdInfo) {
    this.currentAdInfo = currentAdInfo;
  }

  public DeviceInfo getDeviceInfo() {
    return deviceInfo;
  }

  public void setDeviceInfo(DeviceInfo deviceInfo) {
    this.deviceInfo = deviceInfo;
  }

  public AdAnimationObject getAdAnimation() {
    return adAnimation;
  }

  public void setAdAnimation(AdAnimationObject adAnimation) {
    this.adAnimation = adAnimation;
  }

  public SidHelper getSidHelper() {
    return sidHelper;
  }

  public void setSidHelper(SidHelper sidHelper) {
    this.sidHelper = sidHelper;
  }

  public String getAdHtml() {
    return adHtml;
  }

  public void setAdHtml(String adHtml) {
    this.adHtml = adHtml;
  }

  public AdSpaceFrame getFrame() {
    return frame;
  }

  public void setFrame(AdSpaceFrame frame) {
    this.frame = frame;
  }

  public AdBehaviour getAdBehaviour() {
    return adBehaviour;
  }

  public void setAdBehaviour(AdBehaviour adBehaviour) {
    this.adBehaviour = adBehaviour;
  }

  public AVMediaObject getAutoPlayMedia() {
    return autoPlayMedia;
  }

  public void setAutoPlayMedia(AVMediaObject autoPlayMedia) {
    this.autoPlayMedia = autoPlayMedia;
  }

  public Location getUserCurrentLocation() {
    return userCurrentLocation;
  }

  public void setUserCurrentLocation(Location userCurrentLocation) {
    this.userCurrentLocation = userCurrentLocation;
  }

  public AdEndAction getDefaultAdEndAction() {
    return defaultAdEndAction;
  }

  public void setDefaultAdEndAction(AdEndAction defaultAdEndAction) {
    this.defaultAdEndAction = defaultAdEndAction;
  }

  public RunTaskState getAdSpaceRunTaskState() {
    return adSpaceRunTaskState;
  }

  public void setAdSpaceRunTaskState(RunTaskState adSpaceRunTaskState) {
    this.adSpaceRunTaskState = adSpaceRunTaskState;
  }

  public AdDimensionObject getAdDimension() {
    return adDimension;
  }

  public void setAdDimension(AdDimensionObject adDimension) {
    this.adDimension = adDimension;
  }

  public List<WSException> getExceptionLogHolder() {
    return exceptionLogHolder;
  }

  public void setExceptionLogHolder(List<WSException> exceptionLogHolder) {
    this.exceptionLogHolder = exceptionLogHolder;
  }

  /**
   * Initialize the AdSpaceModel member variables.
   * 
   * @param context
   *          The application context
   * @param adSpaceController
   *          The presenter of the MVP
   */
  public void initialize(Context context, AdSpaceController adSpaceController) {
    // Device info
    deviceInfo = new DeviceInfo(context);
    // Reads adBehaviour, so setAdBehaviour must be called before initialize or this line fails on
    // a null behaviour.
    deviceInfo.setRegulatedMode(adBehaviour.isRegulatedModeEnabled());

    // Frame
    frame = new AdSpaceFrame(0, 0, 0, 0);

    // AdManager
    adManager = new AdManager(context, adSpaceController);

    // Exception log helper
    exceptionLogHolder = new ArrayList<WSException>();
  }

  public void addExceptionLog(WSException exception) {
    exceptionLogHolder.add(exception);
  }

  public String getSid() {
    // Delegates to the SID helper, which must have been set beforehand.
    return sidHelper.getSid();
  }

  public void setCoordinates(Location location) {
    // A null location is ignored, so the last known location is kept rather than cleared.
    if (location != null) {
      userCurrentLocation = location;
    }
  }

  /**
   * AdInfoHandler uses this to keep only the first auto-play media it finds in an ad.
   */
  public boolean hasAutoPlayMedia() {
    return getAutoPlayMedia() != null;
  }
}
