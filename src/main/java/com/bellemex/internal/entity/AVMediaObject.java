/*
 * Plain mutable holder with a getter and setter per field. Nothing is validated: src and name stay
 * null and autoPlay false until set.
 */
package com.bellemex.internal.entity;

/** An audio or video item of an ad: its address, its name in the ad, and whether it plays at once. */
public class AVMediaObject {
    private String src;
    private String name;
    private boolean autoPlay;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
