/*
 * Mutable rectangle whose setters replace origin and size in pairs, so left and top, or width and
 * height, always change together.
 */
package com.bellemex.adspace.models;

/** Where the ad space sits on screen and how big it is, in pixels. */
public class AdSpaceFrame {
    private int left;
    private int top;
    private int width;
    private int height;

    public AdSpaceFrame(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Width and height are left untouched: moving the frame never resizes it.
     */
    public void setOrigin(int left, int top) {
        this.left = left;
        this.top = top;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
