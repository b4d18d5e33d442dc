/*
 * Collects everything parsed for one ad response in a single mutable holder: status and type,
 * request and ad identifiers, error code and text, timing values, layout, animations, media
 * content, display flags and optional speech-kit data. It contains no logic; each field is written
 * through its setter and read back unchanged, and any field never set keeps the Java default of
 * null, zero or false.
 */
package com.bellemex.internal.entity;

import com.bellemex.AdInfo.AdAnimationType;
import com.bellemex.AdInfo.AdStatus;
import com.bellemex.AdInfo.AdType;

public class AdRootObject {
    /**
     * status, type and the two animation fields are enums declared in AdInfo, so only their
     * constants or null can be stored here.
     */
    private AdStatus status;
    private AdType type;
    /**
     * Exposed as getRequestId and setRequestId rather than under the field's own name.
     */
    private String reqId;
    private String adId;
    /**
     * Nothing here ties code or errorText to status; both stay null unless set.
     */
    private String code;
    private String errorText;
    /**
     * ttl and adReceiveTime are stored separately and this class does no arithmetic between them;
     * ttl is exposed as getTTL and setTTL.
     */
    private long ttl;
    /**
     * showTime is an int while passiveTimeMs is a long; neither is range-checked.
     */
    private int showTime;
    private long adReceiveTime;
    private boolean vibration;
    /**
     * Holds a reference to the layout object rather than a copy, so changes made through that
     * object show here too.
     */
    private AdLayoutObject adLayoutObject;
    private AdAnimationType inAnimation;
    private AdAnimationType outAnimation;
    private String contentType;
    /**
     * May stay null if never set; AdContentObject guarantees non-null lists, but not that this
     * reference exists.
     */
    private AdContentObject contentObject;
    private boolean transparent;
    private boolean clickToContinue;
    private long passiveTimeMs;
    /**
     * updateFrequency is an int, whereas locationCacheUpdateFrequency below is kept as a String
     * and not parsed here.
     */
    private int updateFrequency;
    private String locationCacheUpdateFrequency;
    /**
     * These explicit false initializers match the Java default and are read through shouldFadeIn
     * and shouldFadeOut.
     */
    private boolean shouldFadeInAnimation = false;
    private boolean shouldFadeOutAnimation = false;
    /**
     * Read through isMraidAd and written through setMraidAd.
     */
    private boolean isMraid = false;
    /**
     * Starts null and stays so unless setSpeechKitInfo is called.
     */
    private SpeechKitInfo speechKitInfo = null;



    public AdStatus getStatus() {
        return status;
    }

    public void setStatus(AdStatus status) {
        this.status = status;
    }

    public AdType getType() {
        return type;
    }

    public void setType(AdType type) {
        this.type = type;
    }

    public String getRequestId() {
        return reqId;
    }

    public void setRequestId(String reqId) {
        this.reqId = reqId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public int getUpdateFrequency() {
        return updateFrequency;
    }

    public void setUpdateFrequency(int updateFrequency) {
        this.updateFrequency = updateFrequency;
    }

    public String getLocationCacheUpdateFrequency() {
        return locationCacheUpdateFrequency;
    }

    public void setLocationCacheUpdateFrequency(String locationCacheUpdateFrequency) {
        this.locationCacheUpdateFrequency = locationCacheUpdateFrequency;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public long getPassiveTimeMs() {
        return passiveTimeMs;
    }

    public void setPassiveTimeMs(long passiveTimeMs) {
        this.passiveTimeMs = passiveTimeMs;
    }

    public long getTTL() {
        return ttl;
    }

    public void setTTL(long ttl) {
        this.ttl = ttl;
    }

    public long getAdReceiveTime() {
        return this.adReceiveTime;
    }

    public void setAdReceiveTime(long adReceiveTime) {
        this.adReceiveTime = adReceiveTime;
    }

    public boolean getVibration() {
        return vibration;
    }

    public void setVibration(boolean vibration) {
        this.vibration = vibration;
    }

    public AdAnimationType getInAnimation() {
        return inAnimation;
    }

    public void setInAnimation(AdAnimationType inAnimation) {
        this.inAnimation = inAnimation;
    }

    public AdAnimationType getOutAnimation() {
        return outAnimation;
    }

    public void setOutAnimation(AdAnimationType outAnimation) {
        this.outAnimation = outAnimation;
    }

    public AdLayoutObject getAdLayoutObject() {
        return adLayoutObject;
    }

    public void setAdLayoutObject(AdLayoutObject adLayoutObject) {
        this.adLayoutObject = adLayoutObject;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public AdContentObject getContentObject() {
        return contentObject;
    }

    public void setContentObject(AdContentObject contentObject) {
        this.contentObject = contentObject;
    }

    public boolean getTransparent() {
        return transparent;
    }

    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }

    public boolean getClickToContinue() {
        return clickToContinue;
    }

    public void setClickToContinue(boolean clickToContinue) {
        this.clickToContinue = clickToContinue;
    }

    public boolean shouldFadeIn() {
        return shouldFadeInAnimation;
    }

    public void setShouldFadeInAnimation(boolean shouldFadeInAnimation) {
        this.shouldFadeInAnimation = shouldFadeInAnimation;
    }

    public boolean shouldFadeOut() {
        return shouldFadeOutAnimation;
    }

    public void setShouldFadeOutAnimation(boolean shouldFadeOutAnimation) {
        this.shouldFadeOutAnimation = shouldFadeOutAnimation;
    }

    public boolean isMraidAd() {
        return isMraid;
    }

    public void setMraidAd(boolean isMraid) {
        this.isMraid = isMraid;
    }

    public SpeechKitInfo getSpeechKitInfo() {
        return speechKitInfo;
    }

    public void setSpeechKitInfo(SpeechKitInfo speechKitInfo) {
        this.speechKitInfo = speechKitInfo;
    }
}
