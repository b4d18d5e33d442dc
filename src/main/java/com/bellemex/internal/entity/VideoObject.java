/*
 * A video item for an ad, adding full-screen, size and closable settings to the source, name and
 * autoplay kept by AVMediaObject. The constructor sets all of its own fields once through private
 * setters, so they cannot change afterwards.
 */
package com.bellemex.internal.entity;

public class VideoObject extends AVMediaObject {
    private boolean fullScreen;
    private String width;
    private String height;
    private boolean closable;

    /**
     * Unlike AudioObject, name comes last here; width and height are strings stored unparsed.
     */
    public VideoObject(String src, boolean fullScreen, String width, String height, boolean closable,
                       boolean autoPlay, String name) {
        setSrc(src);
        setFullScreen(fullScreen);
        setWidth(width);
        setHeight(height);
        setClosable(closable);
        setAutoPlay(autoPlay);
        setName(name);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    private void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public String getWidth() {
        return width;
    }

    private void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    private void setHeight(String height) {
        this.height = height;
    }

    public boolean isClosable() {
        return closable;
    }

    private void setClosable(boolean closable) {
        this.closable = closable;
    }
}
