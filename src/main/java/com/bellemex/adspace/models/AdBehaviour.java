package com.bellemex.adspace.models;

import com.bellemex.AdInfo;

/**
 * Handle all of the flags that are used within the {@link com.bellemex.adspace.AdSpaceController}
 */
public class AdBehaviour {
    /**
     * Flag for Regulated Mode Enabled
     */
    private boolean regulatedModeEnabled;

    /**
     * Flag for Auto Start
     * if ad should be autostarted to request it
     */
    private boolean autoStart;
    /**
     * Flag for Auto Update
     * if the ad should be periodically updated
     */
    private boolean autoUpdate;

    /**
     * Flag for GPS
     * if GPS should be enabled
     */
    private boolean gpsEnabled;

    /**
     * Flag for the AdSpace style (Splash)
     */
    private boolean splashAd;

    /**
     * Flag used to tell if to show ad animation
     */
    private boolean adAnimationEnabled;

    /**
     * Flag used to tell if it is first load
     */
    private boolean firstLoad;

    /**
     * Current state of the Ad
     */
    private AdState adState;

    /**
     * Enum used to handle the expand direction of an expanding ad
     *
     * @see AnimationDirection
     */
    private AnimationDirection expandDirection;


    /**
     * Enum used to handle the collapsed direction of an expanded ad
     *
     * @see AnimationDirection
     */
    private AnimationDirection collapsedDirection;

    /**
     * The {@link AdInfo.AdType} of the current dismissing ad
     *
     * @see AdInfo.AdType
     */
    private AdInfo.AdType currentDismissingAdType;

    /**
     * Default constructor
     *
     * @param autoStart  is this behavior set to auto start
     * @param autoUpdate is this behavior set to auto update
     * @param gpsEnabled is this behavior set to gps
     */
    public AdBehaviour(boolean autoStart, boolean autoUpdate,
                       boolean gpsEnabled) {
        // Only these three flags come from the caller; every other field starts from a fixed
        // default.
        this.autoStart = autoStart;
        this.autoUpdate = autoUpdate;
        this.gpsEnabled = gpsEnabled;
        // Defaults: not splash, animation on, first load pending, state UNDEFINED until the ad is
        // resumed or paused.
        splashAd = false;
        adAnimationEnabled = true;
        firstLoad = true;
        adState = AdState.UNDEFINED;
        // Expansion defaults to DOWN and collapse to UP, so a collapse reverses the default
        // expand.
        expandDirection = AnimationDirection.DOWN;
        collapsedDirection = AnimationDirection.UP;
        // Regulated mode is off until setRegulatedModeEnabled turns it on.
        regulatedModeEnabled = false;
    }

    /**
     * Getter for Regulating mode is enabled
     */
    public boolean isRegulatedModeEnabled() {
        return regulatedModeEnabled;
    }

    /**
     * Setter for Regulating mode is enabled
     * @param regulatedModeEnabled is the flag for regulating mode is enabled
     */
    public void setRegulatedModeEnabled(boolean regulatedModeEnabled) {
        this.regulatedModeEnabled = regulatedModeEnabled;
    }

    /**
     * Getter for auto is start variable
     */
    public boolean isAutoStart() {
        return autoStart;
    }

    /**
     * Setter for auto is start variable
     */
    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    /**
     * Getter for auto update variable
     */
    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    /**
     * Setter for auto update variable
     */
    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    /**
     * Getter for is gps enabled variable
     */
    public boolean isGpsEnabled() {
        return gpsEnabled;
    }

    /**
     * Setter for is gps enabled variable
     */
    public void setGpsEnabled(boolean gpsEnabled) {
        this.gpsEnabled = gpsEnabled;
    }

    /**
     * Getter for Ad expand direction
     *
     * @see AnimationDirection
     */
    public AnimationDirection getExpandDirection() {
        return expandDirection;
    }

    /**
     * Setter for Ad expand direction
     *
     * @see AnimationDirection
     */
    public void setExpandDirection(AnimationDirection expandDirection) {
        // Accepts null; no check is made, so readers of the direction must allow for it.
        this.expandDirection = expandDirection;
    }

    /**
     * Getter for is it first load of the Ad
     */
    public boolean isFirstLoad() {
        return firstLoad;
    }

    /**
     * Setter for is it first load of the Ad
     */
    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    /**
     * Getter for Ad collapsed direction
     *
     * @see AnimationDirection
     */
    public AnimationDirection getCollapsedDirection() {
        return collapsedDirection;
    }

    /**
     * Setter for Ad collapsed direction
     *
     * @see AnimationDirection
     */
    public void setCollapsedDirection(AnimationDirection collapsedDirection) {
        this.collapsedDirection = collapsedDirection;
    }

    /**
     * Getter for Ad dismiss type
     *
     * @see AdInfo.AdType
     */
    public AdInfo.AdType getCurrentDismissingAdType() {
        // Stays null until setCurrentDismissingAdType is called, since the constructor never sets
        // it.
        return currentDismissingAdType;
    }

    /**
     * Setter for Ad dismiss type
     *
     * @see AdInfo.AdType
     */
    public void setCurrentDismissingAdType(AdInfo.AdType currentDismissingAdType) {
        this.currentDismissingAdType = currentDismissingAdType;
    }

    /**
     * Getter for the Ad state
     *
     * @see AdState
     */
    public AdState getAdState() {
        return adState;
    }

    /**
     * Setter for the Ad state
     *
     * @see AdState
     */
    public void setAdState(AdState adState) {
        this.adState = adState;
    }

    /**
     * Getter for should animate the Ad
     */
    public boolean isAdAnimationEnabled() {
        return adAnimationEnabled;
    }

    /**
     * Setter for should animate the Ad
     */
    public void setAdAnimationEnabled(boolean adAnimationEnabled) {
        this.adAnimationEnabled = adAnimationEnabled;
    }

    /**
     * Getter for is splash ad
     */
    public boolean isSplashAd() {
        return splashAd;
    }

    /**
     * Setter for is splash ad
     */
    public void setSplashAd(boolean splashAd) {
        this.splashAd = splashAd;
    }


}
