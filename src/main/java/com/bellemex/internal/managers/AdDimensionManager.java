package com.bellemex.internal.managers;

import com.bellemex.AdInfo;
import com.bellemex.AdInfo.AdType;
import com.bellemex.adspace.models.AdSpaceFrame;
import com.bellemex.internal.device.DeviceInfo;
import com.bellemex.internal.entity.AdDimensionObject;

/**
 * Works out default and expanded ad sizes and a scaling percentage to fit an ad into its parent
 * area.
 */
public class AdDimensionManager {

    private static final int SPLASH_DIALOG_HEIGHT = 480;
    private static final int DEFAULT_SCALING_FACTOR = 100;
    private static final int DEFAULT_HEIGHT = 53;
    private static final int DEFAULT_WIDTH = 320;
    private static final int SPLASH_DIALOG_WIDTH = 320;
    private static final int DEFAULT_EXPAND_HEIGHT = 252;

    private DeviceInfo deviceInfo;
    private int parentWidth;
    private int parentHeight;

    public AdDimensionManager(DeviceInfo deviceInfo, AdSpaceFrame frame) {
        this.deviceInfo = deviceInfo;
        // A frame width or height of zero means it was not set, so the content display size is
        // used instead.
        this.parentWidth = frame.getWidth() == 0 ? deviceInfo.getContentDisplayWidth() : frame.getWidth();
        this.parentHeight = frame.getHeight() == 0 ? deviceInfo.getContentDisplayHeight() : frame.getHeight();
    }

    public AdDimensionObject getAdDimension(AdInfo adinfo) {
        AdDimensionObject adDimensionObject = new AdDimensionObject();
        AdType adType = adinfo.getType();
        // A layout width or height of zero falls back to a 320 by 53 default.
        int adObjectWidthPX = adinfo.getAdLayoutWidthInPixels() == 0 ? DEFAULT_WIDTH : adinfo.getAdLayoutWidthInPixels();
        int defaultAdObjectHeightPX = adinfo.getAdLayoutHeightInPixels() == 0 ? AdDimensionManager.DEFAULT_HEIGHT : adinfo.getAdLayoutHeightInPixels();

        // These splash sizes are passed on, but getDimensionAndScaling ignores them for splash ads
        // and uses the device size instead.
        if (adType == AdType.SPLASH) {
            adObjectWidthPX = SPLASH_DIALOG_WIDTH;
            defaultAdObjectHeightPX = SPLASH_DIALOG_HEIGHT;

        }
        int[] dimensions = getDimensionAndScaling(adObjectWidthPX, defaultAdObjectHeightPX, adType);

        adDimensionObject.setDefaultAdWidth(dimensions[0]);
        adDimensionObject.setDefaultAdHeight(dimensions[1]);
        adDimensionObject.setDefaultScalingFactor(dimensions[2]);

        // Splash ads get no expanded size. Other ads keep their width and use a fixed expanded
        // height of 252.
        if (adType != AdType.SPLASH) {
            int dimensionsInline[] = getDimensionAndScaling(adObjectWidthPX, DEFAULT_EXPAND_HEIGHT, adType);
            adDimensionObject.setExpandedAdWidth(dimensionsInline[0]);
            adDimensionObject.setExpandedAdHeight(dimensionsInline[1]);
            adDimensionObject.setExpandedScalingFactor(dimensionsInline[2]);
        }
        return adDimensionObject;
    }

    private int[] getDimensionAndScaling(int adObjectWidthPX, int adObjectHeightPX, AdType adType) {
        int[] dimensionArray = null;

        if (adType == AdType.SPLASH) {
            // A splash ad always takes the size of the device screen, regardless of the ad's own size.
            parentWidth = Integer.parseInt(this.deviceInfo.getDeviceWidth());
            parentHeight = Integer.parseInt(this.deviceInfo.getDeviceHeight());
            // For splash ads the scaling value is always 0.
            dimensionArray = new int[]{Integer.parseInt(this.deviceInfo.getDeviceWidth()), // width
                    Integer.parseInt(this.deviceInfo.getDeviceHeight()), // height
                    0 // scaling
            };
        }
        else {
            dimensionArray = calculateDimensionAndScaling(adObjectWidthPX, adObjectHeightPX);
        }

        return dimensionArray;
    }

    /**
     * @param aspectWidth  Aspect ratio width in pixel
     * @param aspectHeight Aspect ratio height in pixel
     * @param parentWidth  Parent view container element width in pixel
     * @param parentHeight Parent view container element height in pixel
     * @return array of int result = new int[3] result[0] = maxDisplayWidth; result[1] = maxDisplayHeight; result[2] =
     * scaling in % result array = { width, height, scaling } width and height are at most the parentWidth and parentHeight
     * respectively Preserving the aspect ratio - [ aspectWidth / aspectHeight == result[0] / result[1] ]
     */
    public static int[] calculateDimensionAndScaling(final int aspectWidth, final int aspectHeight,
                                                     final int parentWidth, final int parentHeight) {

        int[] result = new int[]{0, 0, 0};

        final double aspectHW = aspectWidth / (double) aspectHeight; // Aspect ratio

        final double parentHW = parentWidth / (double) parentHeight; // result ratio

        // If the parent is relatively narrower than the ad, the fit is limited by width; otherwise
        // it is limited by height. For example, a 320x53 ad in a 360x640 parent gives ratios
        // 0.5625 and about 6.04, so the result is width 360, height 59 and scaling 112.
        if (parentHW <= aspectHW) {
            result[0] = parentWidth; // result width
            result[1] = (int) (result[0] / aspectHW); // Preserve aspect ratio
            result[2] = (int) (result[0] / (double) aspectWidth * 100); // Calculate the content scaling %
        }
        else {
            result[0] = (int) (parentHeight * aspectHW); // result width
            result[1] = parentHeight;
            result[2] = (int) (result[1] / (double) aspectHeight * 100); // Calculate the content scaling %
        }

        return result;
    }

    /**
     * Always uses the shorter parent side as the width and scales the height by the same ratio, so
     * the result can be taller than the parent. For example, a 320x53 ad in a 360x640 parent gives
     * ratio 1.125, width 360, height round(59.625) = 60 and factor 112. getAdDimension never
     * passes 0 as the width.
     */
    public int[] calculateDimensionAndScaling(final int aspectWidth, final int aspectHeight) {
        int factor;
        int[] result = new int[]{0, 0, 0};

        double ratio = (double) Math.min(parentWidth, parentHeight) / (double) aspectWidth;
        result[0] = Math.min(parentWidth, parentHeight);
        result[1] = (int) Math.round(aspectHeight * ratio);
        factor = (int) (ratio * 100);
        result[2] = factor;

        return result;
    }
}
