/*
 * Holds one set of resize values: size, close position, offsets and whether the ad may go off
 * screen. Every value is a nullable wrapper set only through the constructor; only width and
 * height have getters, and the rest are package-visible fields.
 */
package com.bellemex.internal.mraid;

/**
 * This class responsible of resized properties Ad will be inside
 */
public class ResizedMraidProperties {
    Integer width = null;
    Integer height = null;
    String closePosition = null;
    Integer offsetX = null;
    Integer offsetY = null;
    Boolean offScreen = null;

    public ResizedMraidProperties(Integer width, Integer height,
                                  String closePosition, Integer offsetX,
                                  Integer offsetY, Boolean offScreen) {
        this.width = width;
        this.height = height;
        this.closePosition = closePosition;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offScreen = offScreen;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }
}
