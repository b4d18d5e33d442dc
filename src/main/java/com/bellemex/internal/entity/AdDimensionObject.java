/*
 * Holds an ad's default and expanded width, height and scaling factor as six ints, each zero until
 * its setter runs. The three public constants give width, height and scale the positions 0, 1 and
 * 2.
 */
package com.bellemex.internal.entity;

public class AdDimensionObject {
    public static final int WIDTH_INDEX  = 0;
    public static final int HEIGHT_INDEX = 1;
    public static final int SCALE_INDEX  = 2;
    
    /**
     * No validation happens in the setters, so zero or negative values pass through unchanged to
     * whoever reads them.
     */
    private int defaultAdWidth;
    private int defaultAdHeight;
    private int expandedAdHeight;
    private int expandedAdWidth;
    /**
     * Scaling factors are kept separately for the default and expanded states, mirroring the width
     * and height pairs above.
     */
    private int defaultScalingFactor;
    private int expandedScalingFactor;

    public int getDefaultAdWidth() {
        return defaultAdWidth;
    }

    public void setDefaultAdWidth(int width) {
        this.defaultAdWidth = width;
    }

    public int getDefaultAdHeight() {
        return defaultAdHeight;
    }

    public void setDefaultAdHeight(int height) {
        this.defaultAdHeight = height;
    }

    public int getExpandedAdHeight() {
        return expandedAdHeight;
    }

    public void setExpandedAdHeight(int expandedAdHeight) {
        this.expandedAdHeight = expandedAdHeight;
    }

    public int getExpandedAdWidth() {
        return expandedAdWidth;
    }

    public void setExpandedAdWidth(int expandedAdWidth) {
        this.expandedAdWidth = expandedAdWidth;
    }

    public int getDefaultScalingFactor() {
        return defaultScalingFactor;
    }

    public void setDefaultScalingFactor(int defaultScalingFactor) {
        this.defaultScalingFactor = defaultScalingFactor;
    }

    public int getExpandedScalingFactor() {
        return expandedScalingFactor;
    }

    public void setExpandedScalingFactor(int expandedScalingFactor) {
        this.expandedScalingFactor = expandedScalingFactor;
    }
}
