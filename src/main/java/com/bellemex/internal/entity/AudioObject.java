/*
 * An audio item for an ad: the constructor fills source, name and autoplay through setters
 * inherited from AVMediaObject, while passiveTimeMs stays zero until set separately.
 */
package com.bellemex.internal.entity;

public class AudioObject extends AVMediaObject {
    private long passiveTimeMs;

    public AudioObject(String src, String name, boolean autoPlay) {
        setSrc(src);
        setName(name);
        setAutoPlay(autoPlay);
    }

    public long getPassiveTimeMs() {
        return passiveTimeMs;
    }

    public void setPassiveTimeMs(long passiveTimeMs) {
        this.passiveTimeMs = passiveTimeMs;
    }
}
